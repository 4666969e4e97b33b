/*
 * Builds the cart event for the "tap5" path from tipAmount (var3), paymentCategory (var4), the two
 * amounts, the online flag and device fields. It routes the map to Jumbo through sendTrackingData.
 * trackCartRetryPayAttempt constructs one and runs it in the background.
 */
package com.zomato.dining.zomatoPayV3

import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.appendDeviceFields
import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.flag
import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.sendTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.init.providers.TrackingDestination

internal class TrackCartRetryPayAttemptAction(
    private val tipAmount: String,
    private val paymentCategory: String,
    private val inputAmount: String,
    private val finalAmount: String,
    private val onlineCart: Boolean,
    private val sdkVersion: String?,
    private val trackingDataList: List<TrackingData>?
) : () -> Unit {
    override fun invoke() {
        val customParams = mutableMapOf<String, String?>().apply {
            put("var3", tipAmount)
            put("var4", paymentCategory)
            put("var6", inputAmount)
            put("var7", finalAmount)
            put("var10", flag(onlineCart))
        }

        appendDeviceFields(customParams, sdkVersion)
        // Positional arguments follow sendTrackingData's declared order: list, path, attributes,
        // destination.
        sendTrackingData(
            trackingDataList,
            "tap5",
            customParams,
            TrackingDestination.JUMBO
        )
    }
}
