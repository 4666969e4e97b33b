/*
 * Applies a master data response: stores its postback params, then publishes success and notifies
 * the selected tab's loader, or publishes an error and reports failure.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import android.os.Handler
import android.os.Looper
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData

internal fun ResSharedModelImpl.handleMasterData(masterDataResponse: Resource<MasterResApiResponseData>?) {
    val callback = tabLoaders[masterDataResponse?.data?.selectedTabId]?.second
    // This runs before the status check, so a response without data resets the params that
    // fetchMasterDataJob sends next.
    masterPostbackParams = masterDataResponse?.data?.masterPostbackParams
    if (masterDataResponse != null && masterDataResponse.status == Resource.Status.SUCCESS && masterDataResponse.data != null) {
        // The selected tab's loader is notified after a delay
        Handler(
            Looper.getMainLooper()
        ).postDelayed({
            callback?.onSuccess(
                masterDataResponse.data
            )
        }, ResSharedModelImpl.postDelayMs)
        // setValue must run on the main thread, which fetchMasterDataJob ensures by calling this
        // on Dispatchers.Main.
        masterResponse.setValue(Resource.success(masterDataResponse.data!!))
    } else {
        callback?.onFailure(null)
        masterResponse.setValue(Resource.error())
    }
}
