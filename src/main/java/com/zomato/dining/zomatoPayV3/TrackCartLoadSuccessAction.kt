/*
 * Reports the "page_success" cart event through the global tracking provider, using the given
 * ClickTrackable. var11 holds previousSearchId and var12 a timestamp read from preferences, next
 * to var10 and the device fields. Null values are dropped before sending.
 */
package com.zomato.dining.zomatoPayV3

import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.appendDeviceFields
import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.flag
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

internal class TrackCartLoadSuccessAction(
    private val onlineCart: Boolean,
    private val source: String?,
    private val previousSearchId: String?,
    private val sdkVersion: String?,
    private val trackingDataProvider: ClickTrackable?
) : () -> Unit {
    override fun invoke() {
        val customParams = mutableMapOf<String, String?>().apply {
            // Offline carts only; a null source becomes "", so every offline cart carries var3.
            if (!onlineCart) {
                put("var3", source ?: "")
            }
            put("var10", flag(onlineCart))
            put("var11", previousSearchId)

            run {
                val locationHelper = LocationHelper.getInstance()
                locationHelper.locationManager
                // toLong normalises the stored text, e.g. "0042" becomes "42". Non-numeric text
                // throws, and executeAsync then prints the error, so no event is sent.
                val sTimestamp = BasePreferencesManager.getString("timestamp", "0")
                put("var12", sTimestamp.toLong().toString())
            }
        }

        appendDeviceFields(customParams, sdkVersion)

        trackingDataProvider?.let {
            AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                it,
                "page_success",
                customParams.filterValues { v -> v != null } as Map<String, Any>
            )
        }
    }
}
