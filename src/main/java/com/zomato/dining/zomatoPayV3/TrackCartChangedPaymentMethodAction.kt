/*
 * Builds the cart event for the "tap6" path. It adds the tip amount as var3 and newPaymentMethod
 * as var4 to the usual amount, online-flag and device fields, then routes the map to Jumbo via
 * sendTrackingData. trackCartChangedPaymentMethod creates one and runs it in the background.
 */
package com.zomato.dining.zomatoPayV3

import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.appendDeviceFields
import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.flag
import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.sendTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.init.providers.TrackingDestination

internal class TrackCartChangedPaymentMethodAction(
    private val tipAmount: String,
    private val newPaymentMethod: String,
    private val inputAmount: String,
    private val finalAmount: String,
    private val onlineCart: Boolean,
    private val sdkVersion: String?,
    private val trackingDataList: List<TrackingData>?
) : () -> Unit {
    override fun invoke() {
        val customParams = mutableMapOf<String, String?>().apply {
            put("var3", tipAmount)
            put("var4", newPaymentMethod)
            put("var6", inputAmount)
            put("var7", finalAmount)
            put("var10", flag(onlineCart))
        }

        appendDeviceFields(customParams, sdkVersion)

        // Items whose event names hold no "tap6" payload are skipped inside sendTrackingData.
        sendTrackingData(
            trackingData = trackingDataList,
            path = "tap6",
            customAttrs = customParams,
            TrackingDestination.JUMBO
        )
    }
}
