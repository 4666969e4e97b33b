/*
 * Declares suspending calls that fetch a restaurant's master menu data wrapped in a
 * NetworkResource, and that call an API for a CTA action.
 */
package com.library.zomato.ordering.menucart.network

import com.library.zomato.ordering.data.MasterApiResponseData
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

interface ResMenuDataFetcher {
    suspend fun fetchMasterData(
        postBodyParams: Map<String?, String>?,
        selectedTabId: String,
        postbackParams: String?,
        resId: Int
    ): NetworkResource<MasterApiResponseData?>
    suspend fun communicate(url: String?, ctaData: ApiCallActionData?): Any?
}
