package com.application.zomato.pro.planPage.v2.domain

import com.application.zomato.pro.planPage.v1.data.ProHomePageData

/**
 * Loads the plan page with the given query parameters.
 */
interface ProPlanPageRepository {
    suspend fun fetchPage(params: HashMap<String, String>): ProHomePageData?
}
