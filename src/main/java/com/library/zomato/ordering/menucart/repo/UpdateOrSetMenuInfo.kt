/*
 * Parses fresh menu info, restores any saved cart, and then applies both and publishes success.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.menucart.helpers.MenuDataParser
import com.zomato.commons.network.Resource

suspend fun MenuRepoImpl.updateOrSetMenuInfo(zMenuInfo: ZMenuInfo) {
    MenuDataParser.parseMenuInfo(zMenuInfo)

    val orderRequest =
        if (zMenuInfo.savedCartAerobarData?.shouldFetchSavedCart == false) {
            null
        } else {
            sharedModel.fetchSavedCart(zMenuInfo.savedCartIdentifier)
        }

    // Both fields get the saved tag, or null when no request exists.
    sharedModel.restoredAppCachedData = orderRequest?.tag
    sharedModel.appCacheData = orderRequest?.tag

    launchSafely {
        applyMenuInfo(zMenuInfo, orderRequest)
        // Success is posted only after applyMenuInfo returns, so observers see the applied state.
        menuResourceLiveData.value = Resource.success(zMenuInfo)
    }
}
