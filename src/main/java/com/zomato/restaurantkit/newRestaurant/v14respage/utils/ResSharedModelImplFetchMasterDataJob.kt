/*
 * Publishes loading, fetches master data for the tab with the stored postback params and resId (0
 * without an init model), then passes the result to handleMasterData on Main.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import com.zomato.commons.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun ResSharedModelImpl.fetchMasterDataJob(tabId: String, postBodyParams: Map<String, String>) {
    masterResponse.postValue(Resource.loading())
    // With a null viewModel the response is null, which handleMasterData treats as an error.
    val masterDataResponse = viewModel?.fetchMasterData(
        postBodyParams,
        tabId,
        masterPostbackParams,
        initModel?.resId ?: 0
    )
    scope?.launch(Dispatchers.Main) {
        handleMasterData(masterDataResponse)
    }
}
