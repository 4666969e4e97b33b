/*
 * Reports the "pay_success" event, mirroring the failure event. One map holds tip, orderId,
 * amounts, online flag and device fields. A second holds the final and input amounts, the online
 * flag and, for offline carts, promo code and state. Both go as strings to trackEventWithStrings.
 */
package com.zomato.dining.zomatoPayV3

import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.appendDeviceFields
import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.flag
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

internal class TrackCartPaySuccessAction(
    private val tipAmount: String,
    private val orderId: String,
    private val inputAmount: String,
    private val finalAmount: String,
    private val onlineCart: Boolean,
    private val sdkVersion: String?,
    private val currentPromoCode: String?,
    private val currentPromoCodeState: String?,
    private val trackingDataProvider: ClickTrackable?
) : () -> Unit {
    override fun invoke() {

        val sendParam = mutableMapOf<String, String?>().apply {
            put("var3", tipAmount)
            put("var4", orderId)
            put("var6", inputAmount)
            put("var7", finalAmount)
            put("var10", flag(onlineCart))
        }

        // Writes var8 and var9 from the current location, so those keys in sendParam mean
        // coordinates, unlike var8 in extraParams.
        appendDeviceFields(sendParam, sdkVersion)

        val extraParams = mutableMapOf<String, String?>().apply {
            put("var5", finalAmount)
            put("var6", inputAmount)

            if (!onlineCart) {
                put("var7", currentPromoCode ?: "")
                put("var8", currentPromoCodeState ?: "")
            }

            put("var10", flag(onlineCart))
        }

        // No event when the ClickTrackable or the global tracking provider is null. An empty
        // string replaces every null value.
        trackingDataProvider?.let {
            AtomicLibGlobals.provider?.trackingProvider?.trackEventWithStrings(
                it,
                "pay_success",
                sendParam.mapValues { e -> e.value ?: "" },
                extraParams.mapValues { e -> e.value ?: "" }
            )
        }
    }
}
