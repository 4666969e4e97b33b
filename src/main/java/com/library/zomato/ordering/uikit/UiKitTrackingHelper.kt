/*
 * Gives UI-kit code one object that passes its tracking, the provider and button clicks, straight
 * to UIKitTrackingDispatcher.
 */
package com.library.zomato.ordering.uikit

import com.zomato.ui.atomiclib.uitracking.ClickTrackable

/**
 * Tracking helper of the UI kit; every call goes to UIKitTrackingDispatcher.
 */
object UiKitTrackingHelper {

    /**
     * Read on each access and always returns the dispatcher object itself.
     */
    val trackingProvider: UIKitTrackingDispatcher
        get() = UIKitTrackingDispatcher

    /**
     * All five arguments pass through in order, nulls included.
     */
    fun trackButtonClick(
        data: ClickTrackable?,
        trackingType: String,
        staticParams: Map<String, Any>?,
        cleverTapParams: Map<String, Any>?,
        appsFlyerParams: Map<String, Any>?
    ) = UIKitTrackingDispatcher.dispatchAllTrackingData(data, trackingType, staticParams, cleverTapParams, appsFlyerParams)
}
