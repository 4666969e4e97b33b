/*
 * Gson model for a list of order cancellation reasons; the fields are mapped from the JSON keys
 * named in @SerializedName. Each nested reason carries a display message and a numeric id. The
 * bottom sheet reads only message, from the list given by remote config.
 */
package com.daldelia.quickdelivery.ui.screens.cancelorder

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CancelOrderResponse(
    @Expose
    @SerializedName("order_cancellation_reason_list")
    var orderCancelReasonList: List<OrderCancelReason?>? = null
) : BaseWidgetData() {

    data class OrderCancelReason(
        @Expose
        @SerializedName("message")
        val message: String? = null,

        @Expose
        @SerializedName("id")
        val id: Int? = 0
    )
}
