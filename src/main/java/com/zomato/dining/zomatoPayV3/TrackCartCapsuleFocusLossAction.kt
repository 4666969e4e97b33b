/*
 * Same shape as the "tap1" cart event but under the "focus_loss" path: the amounts and online flag
 * go in var6, var7 and var10, location and SDK version are appended, and the map goes to Jumbo
 * through sendTrackingData. trackCartCapsuleFocusLoss builds one and runs it on a background
 * coroutine.
 */
package com.zomato.dining.zomatoPayV3

import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.appendDeviceFields
import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.flag
import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.sendTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.init.providers.TrackingDestination

internal class TrackCartCapsuleFocusLossAction(
    private val inputAmount: String,
    private val finalAmount: String,
    private val onlineCart: Boolean,
    private val sdkVersion: String?,
    private val trackingDataList: List<TrackingData>?
) : () -> Unit {
    override fun invoke() {
        val customParams = mutableMapOf<String, String?>().apply {
            put("var6", inputAmount)
            put("var7", finalAmount)
            put("var10", flag(onlineCart))
        }

        // A null sdkVersion is stored here as a null var15 value, not dropped.
        appendDeviceFields(customParams, sdkVersion)

        sendTrackingData(
            trackingData = trackingDataList,
            path = "focus_loss",
            customAttrs = customParams,
            trackingDestination = TrackingDestination.JUMBO,
        )
    }
}
