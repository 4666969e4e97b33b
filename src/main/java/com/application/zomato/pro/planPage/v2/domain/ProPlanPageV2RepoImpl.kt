package com.application.zomato.pro.planPage.v2.domain

import com.application.zomato.pro.common.ProCommonApi
import com.application.zomato.pro.planPage.v1.data.ProHomePageData

/**
 * Fetches the plan page from the pro home page endpoint; the parameters go out as the query map.
 */
class ProPlanPageV2RepoImpl(private val service: ProCommonApi) : ProPlanPageRepository {
    override suspend fun fetchPage(params: HashMap<String, String>): ProHomePageData? =
        service.fetchHomePage(params)
}
