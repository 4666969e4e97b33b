package com.library.zomato.ordering.uikit

import com.zomato.ui.atomiclib.uitracking.ClickTrackable

/**
 * Sends this item's tracking for the given trigger to every sink it lists.
 */
fun ClickTrackable?.dispatchAllTrackingData(
    trackingType: String,
    staticParams: Map<String, Any>?,
    cleverTapParams: Map<String, Any>?,
    appsFlyerParams: Map<String, Any>?
) {
    UIKitDataTrackerProviderImpl.dispatchAllTrackingData(this, trackingType, staticParams, cleverTapParams, appsFlyerParams)
}
