/*
 * Reports the "pay_failure" event with trackEventWithStrings, sending two string maps. The first
 * carries tip, orderId, amounts, online flag and device fields. The second repeats the amounts in
 * var5 and var6 and adds promo code and state for offline carts. trackCartPayFailure builds one
 * and runs it on a background coroutine.
 */
package com.zomato.dining.zomatoPayV3

import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.appendDeviceFields
import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.flag
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

internal class TrackCartPayFailureAction(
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

        appendDeviceFields(sendParam, sdkVersion)

        val extraParams = mutableMapOf<String, String?>().apply {
            put("var5", finalAmount)
            put("var6", inputAmount)

            // Online carts omit var7 and var8 here. Offline ones always have both, with a null
            // code or state sent as "".
            if (!onlineCart) {
                put("var7", currentPromoCode ?: "")
                put("var8", currentPromoCodeState ?: "")
            }

            put("var10", flag(onlineCart))
        }

        trackingDataProvider?.let {
            // mapValues turns a null sdkVersion into var15 = "" rather than dropping the key.
            AtomicLibGlobals.provider?.trackingProvider?.trackEventWithStrings(
                it,
                "pay_failure",
                sendParam.mapValues { e -> e.value ?: "" },
                extraParams.mapValues { e -> e.value ?: "" }
            )
        }
    }
}
