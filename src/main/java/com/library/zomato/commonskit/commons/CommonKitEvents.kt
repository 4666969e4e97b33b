package com.library.zomato.commonskit.commons

/**
 * Tracking events raised inside the commons kit go out through CleverTap.
 */
object CommonKitEvents {

    @JvmStatic
    fun postTrackingEvent(trackingEvent: CleverTapEvent) {
        CleverTapHelper.sendEvent(trackingEvent)
    }
}
