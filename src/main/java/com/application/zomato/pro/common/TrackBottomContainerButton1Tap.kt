/*
 * Function object that sends a "tap" event for the first bottom container button. The var5 tag
 * holds the login state as "true" or "false". It does nothing when the provider is null.
 */
package com.application.zomato.pro.common

import com.application.zomato.app.CommonLib
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

class TrackBottomContainerButton1Tap(val trackingDataProvider: ClickTrackable?) : () -> Unit {
    override fun invoke() {

        if(trackingDataProvider == null) {
            return
        }

        val trackingHelper = UIKitTrackingDispatcher
        trackingHelper.trackEvent(
            trackingDataProvider = trackingDataProvider,
            action = "tap",
            tags = hashMapOf("var5" to CommonLib.isLoggedIn().toString())
        )
    }

}
