/*
 * Reports the "start_typing" event straight to the global tracking provider instead of through
 * sendTrackingData. It collects the same var6, var7, var10 and device fields, then passes them
 * with the ClickTrackable. Nothing happens when either the provider or the ClickTrackable is null.
 */
package com.zomato.dining.zomatoPayV3

import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.appendDeviceFields
import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.flag
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

internal class TrackCartCapsuleStartTypingAction(
    private val inputAmount: String,
    private val finalAmount: String,
    private val onlineCart: Boolean,
    private val sdkVersion: String?,
    private val trackingDataProvider: ClickTrackable?
) : () -> Unit {
    override fun invoke() {
        val customParams = mutableMapOf<String, String?>().apply {
            put("var6", inputAmount)
            put("var7", finalAmount)
            put("var10", flag(onlineCart))
        }

        appendDeviceFields(customParams, sdkVersion)

        trackingDataProvider?.let {
            // Null entries are filtered out first, so a null sdkVersion means no var15 key at all.
            AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                it,
                "start_typing",
                customParams.filterValues { v -> v != null } as Map<String, Any>
            )
        }
    }
}
