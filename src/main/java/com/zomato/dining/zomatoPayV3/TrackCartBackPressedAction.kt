/*
 * Builds the cart event for the "tap1" path: invoke fills var6, var7 and var10 from the two
 * amounts and the online flag, appendDeviceFields adds var8, var9 and var15, and sendTrackingData
 * routes the map to Jumbo. trackCartBackPressed creates one and runs it through executeAsync, off
 * the caller's thread.
 */
package com.zomato.dining.zomatoPayV3

import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.appendDeviceFields
import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.flag
import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.sendTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.init.providers.TrackingDestination

internal class TrackCartBackPressedAction(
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

        appendDeviceFields(customParams, sdkVersion)

        // Nothing is sent when trackingDataList is null, or when an item lacks a table name or a
        // "tap1" payload.
        sendTrackingData(
            trackingData = trackingDataList,
            path = "tap1",
            customAttrs = customParams,
            trackingDestination = TrackingDestination.JUMBO,
        )
    }
}
