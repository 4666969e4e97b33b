/*
 * Fetches master data for one restaurant and selected tab, and wraps the outcome in a Resource so
 * callers can tell success from error.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.service

import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData

interface ResDataFetcher {
    suspend fun fetchMasterData(
        postBodyParams: Map<String, String>?,
        selectedTabId: String,
        postbackParams: String?,
        resId: Int): Resource<MasterResApiResponseData>
}
