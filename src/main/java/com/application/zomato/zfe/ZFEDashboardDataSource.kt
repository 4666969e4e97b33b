/*
 * Abstracts where the dashboard, its transactions and the onboarding page come from. Each call
 * suspends and returns the raw Retrofit response, so checking the status and body is left to the
 * caller.
 */
package com.application.zomato.zfe

import retrofit2.Response

interface ZFEDashboardDataSource {

    suspend fun fetchDashboardPage(queryParams: HashMap<String, String>): Response<ZFEDashboardPageData?>

    suspend fun fetchDashboardTransactions(queryParams: HashMap<String, String>): Response<ZFEDashboardTransactionsData?>

    suspend fun fetchOnboardingPage(queryParams: HashMap<String, String>, pageType: ZFEPageType?): Response<ZFEOnboardingPageData?>
}
