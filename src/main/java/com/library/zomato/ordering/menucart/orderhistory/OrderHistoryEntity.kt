package com.library.zomato.ordering.menucart.orderhistory

/**
 * One placed order as kept in the local order history (see CartFragmentViewModel's order-placed
 * flow): the order and restaurant ids, currency, total, epoch-millis placement time and the
 * locale-formatted date.
 */
data class OrderHistoryEntity(
    val orderId: String,
    val resId: String,
    val currency: String,
    val orderTotal: Float,
    val placementTime: String,
    val localDate: String
)
