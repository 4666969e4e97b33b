package com.library.zomato.ordering.analytics

/**
 * Sends the order placed jevent: the order, restaurant, mode, payment, device, tracking and
 * location values go to var1 to var10 in that order, and the amounts and details that follow to
 * var11 to var18.
 */
object OrderAnalyticsTracker {

    @JvmStatic
    fun trackOrderPlaced(
        eventName: String,
        tabId: String?,
        resId: String?,
        orderMode: String?,
        paymentType: String?,
        paymentDisplayText: String?,
        deviceId: String?,
        trackingId: String?,
        latLng: String?,
        locationZl: String?,
        locationTimestamp: String?,
        grandTotal: String? = "",
        subTotal: String? = "",
        vouchersApplied: String? = "",
        addOnFlag: String? = "",
        source: String? = "",
        placeCellId: String? = "",
        extra: String? = "",
        postOrderDelivery: String? = "",
        isPickUpFlow: Boolean = false,
    ) {
        AnalyticsTracker.trackEvent(
            eventName = eventName,
            var1 = tabId,
            var2 = resId,
            var3 = orderMode,
            var4 = paymentType,
            var5 = paymentDisplayText,
            var6 = deviceId,
            var7 = trackingId,
            var8 = latLng,
            var9 = locationZl,
            var10 = locationTimestamp,
            var11 = grandTotal,
            var12 = subTotal,
            var13 = vouchersApplied,
            var14 = addOnFlag,
            var15 = source,
            var16 = placeCellId,
            var17 = extra,
            var18 = postOrderDelivery,
            isPickup = isPickUpFlow,
        )
    }
}
