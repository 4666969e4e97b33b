/*
 * On any emission, whatever its boolean value, asks the order tracking SDK for its client handler
 * and then shows the app rating prompt from the fragment's activity.
 */
package com.zomato.crystal.view

import com.library.zomato.ordering.crystalrevolution.util.ActionItemResolver
import com.zomato.crystal.init.OrderTrackingSDK

internal class `CrystalBottomSheetFragmentV2$observeLiveData$13`(
    @JvmField val `this$0`: CrystalBottomSheetFragmentV2
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        OrderTrackingSDK.getClientHandler()
        ActionItemResolver.showAppRating(`this$0`.activity)
    }
}
