/*
 * Sends a "page_success" event through sendTrackingData to Jumbo, with source in var3 (empty when
 * null) and orderId in var4. Unlike the cart events, it adds no online flag and no device fields.
 */
package com.zomato.dining.zomatoPayV3

import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper.sendTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.init.providers.TrackingDestination

internal class TrackTransactionPageLoadSuccessAction(
    private val source: String?,
    private val orderId: String,
    private val trackingDataList: List<TrackingData>
) : () -> Unit {
    override fun invoke() {
        val customParams = mutableMapOf<String, String?>().apply {
            put("var3", source ?: "")
            put("var4", orderId)
        }

        sendTrackingData(
            trackingData = trackingDataList,
            path = "page_success",
            customAttrs = customParams,
            trackingDestination = TrackingDestination.JUMBO
        )
    }
}
