/*
 * Function object that sends a "tap2" event for the second bottom container button. The var5 tag
 * holds the login state as "true" or "false". It does nothing when the provider is null.
 */
package com.application.zomato.pro.common

import com.application.zomato.app.CommonLib
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

class TrackBottomContainerButton2Tap(val trackingDataProvider: ClickTrackable?) : () -> Unit {
    override fun invoke() {

        if(trackingDataProvider == null) {
            return
        }

        val trackingHelper = UIKitTrackingDispatcher
        trackingHelper.trackEvent(
            trackingDataProvider = trackingDataProvider,
            action = "tap2",
            tags = hashMapOf("var5" to CommonLib.isLoggedIn().toString())
        )
    }

}
