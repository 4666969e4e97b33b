/*
 * Forwards address-form click events, with their tracking type and extra fields, to the tracking
 * provider held in AtomicLibGlobals, and does nothing when no provider is set.
 */
package com.application.zomato.location.address.utils

import com.zomato.ui.atomiclib.uitracking.ClickTrackable

open class AddressFormTracker  {
    companion object : AddressFormTracker() {
        @JvmStatic
        fun trackEvent(clickTrackable: ClickTrackable?,
                  trackingType: String,
                  extra: Map<String, Any?>?) {
            // The cast only changes the declared type, so any null values inside extra are passed
            // on unchanged.
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(clickTrackable,trackingType,extra as Map<String, Any>?)
        }
    }
}
