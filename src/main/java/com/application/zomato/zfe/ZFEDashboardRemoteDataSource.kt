/*
 * Implements the dashboard data source by calling ZFEApi with a full URL for each request. Every
 * URL is built from the base URL registered under "Zomato". They are computed once in the
 * companion's init, when the class is first used. A base URL changed after that point is therefore
 * not picked up by these URLs.
 */
package com.application.zomato.zfe

import com.zomato.commons.network.NetworkConfigHolder
import retrofit2.Response

class ZFEDashboardRemoteDataSource(private val service: ZFEApi) : ZFEDashboardDataSource {

    companion object {

        val landingPageUrl: String

        val dashboardUrl: String

        val transactionsUrl: String

        val kycResultUrl: String

        init {
            // The base endpoint is read once and shared by all four URLs, so they always point at
            // the same host.
            val baseEndPoint = NetworkConfigHolder.getBaseUrl("Zomato")
            landingPageUrl = baseEndPoint + "gw/corporate/get_landing_page"
            dashboardUrl = baseEndPoint + "gw/corporate/meal_plans/dashboard"
            transactionsUrl = baseEndPoint + "gw/corporate/meal_plans/transactions"
            kycResultUrl = baseEndPoint + "/gw/payments/wallet/kyc/result"
        }
    }

    override suspend fun fetchDashboardPage(queryParams: HashMap<String, String>): Response<ZFEDashboardPageData?> {
        return service.fetchDashboardPage(dashboardUrl, queryParams)
    }

    override suspend fun fetchDashboardTransactions(queryParams: HashMap<String, String>): Response<ZFEDashboardTransactionsData?> {
        return service.fetchTransactions(transactionsUrl, queryParams)
    }

    override suspend fun fetchOnboardingPage(queryParams: HashMap<String, String>, pageType: ZFEPageType?): Response<ZFEOnboardingPageData?> {
        // FULL_KYC reads the KYC result endpoint; any other page type, including null, gets the
        // landing page. Both responses are parsed as onboarding page data.
        return when (pageType) {
            ZFEPageType.FULL_KYC -> service.fetchOnboardingPage(kycResultUrl, queryParams)
            else -> service.fetchOnboardingPage(landingPageUrl, queryParams)
        }
    }
}
