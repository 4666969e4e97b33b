/*
 * Gson model for an order summary, where the "address" key fills orderDeliverAddress. As a plain
 * class, it gets no generated equals, hashCode or copy.
 */
package com.daldelia.quickdelivery.ui.widgets.orderdetails

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.SerializedName

class BType211Data(
    @SerializedName("order_id")
    val orderId : String? = null,
    @SerializedName("payment_info")
    val paymentInfo : String? = null,
    @SerializedName("address")
    val orderDeliverAddress : String? = null,
    @SerializedName("placed_time")
    val orderPlacedTime : String? = null,
) : BaseWidgetData()
