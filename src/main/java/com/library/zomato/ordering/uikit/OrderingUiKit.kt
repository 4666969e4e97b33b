/*
 * Both properties return the same UIKitTrackingDispatcher object, so calls made through either one
 * reach a single shared dispatcher.
 */
package com.library.zomato.ordering.uikit

import com.zomato.ui.atomiclib.uitracking.ClickTrackable

/**
 * Entry point of the ordering UI kit's tracking; every call goes to UIKitTrackingDispatcher.
 */
object OrderingUiKit {

    val instance: UIKitTrackingDispatcher
        get() = UIKitTrackingDispatcher

    val trackingProvider: UIKitTrackingDispatcher
        get() = UIKitTrackingDispatcher

    /**
     * This has no defaults, so callers must pass all five arguments, and they are forwarded
     * unchanged, nulls included.
     */
    fun trackIconEvent(
        data: ClickTrackable?,
        trackingType: String,
        staticParams: Map<String, Any>?,
        cleverTapParams: Map<String, Any>?,
        appsFlyerParams: Map<String, Any>?
    ) = UIKitTrackingDispatcher.dispatchAllTrackingData(data, trackingType, staticParams, cleverTapParams, appsFlyerParams)
}
