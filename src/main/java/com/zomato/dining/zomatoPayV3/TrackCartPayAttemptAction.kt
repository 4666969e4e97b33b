/*
 * Reports an event whose name is the caller's trigger, using trackEventWithStrings, which takes
 * two maps. sendParam holds the payment category, amounts, online flag and device fields.
 * extraParams holds the amounts in other slots plus promo details for offline carts. Both maps
 * have nulls replaced by empty strings before sending.
 */
package com.zomato.dining.zomatoPayV3

import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.appendDeviceFields
import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.flag
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

internal class TrackCartPayAttemptAction(
    private val paymentCategory: String,
    private val inputAmount: String,
    private val finalAmount: String,
    private val onlineCart: Boolean,
    private val sdkVersion: String?,
    private val currentPromoCode: String?,
    private val currentPromoCodeState: String?,
    private val trackingDataProvider: ClickTrackable?,
    private val trigger: String
) : () -> Unit {
    override fun invoke() {
        val sendParam = mutableMapOf<String, String?>().apply {
            put("var4", paymentCategory)
            put("var6", inputAmount)
            put("var7", finalAmount)
            put("var10", flag(onlineCart))
        }

        appendDeviceFields(sendParam, sdkVersion)

        // This map is separate from sendParam, so its var7 and var8 (promo code and state) don't
        // clash with the amount and latitude kept under the same keys there.
        val extraParams = mutableMapOf<String, String?>().apply {
            put("var5", finalAmount)
            put("var6", inputAmount)

            if (!onlineCart) {
                put("var7", currentPromoCode ?: "")
                put("var8", currentPromoCodeState ?: "")
            }

            put("var10", flag(onlineCart))
        }

        trackingDataProvider?.let {
            AtomicLibGlobals.provider?.trackingProvider?.trackEventWithStrings(
                it,
                trigger,
                sendParam.mapValues { e -> e.value ?: "" },
                extraParams.mapValues { e -> e.value ?: "" }
            )
        }
    }
}
