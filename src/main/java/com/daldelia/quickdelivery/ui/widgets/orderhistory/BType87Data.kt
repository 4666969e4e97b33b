/*
 * Holds one order-history entry as Gson reads it. Each field is nullable with a null default, so a
 * missing key stays null. The status arrives as a nested object that pairs a numeric code with its
 * display text, and the order's total and checkout time are kept as strings.
 */
package com.daldelia.quickdelivery.ui.widgets.orderhistory

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One past order: its id, total and status. Status codes 1 to 5 are active orders.
 */
data class BType87Data(
    @SerializedName("hash_id") @Expose val hashId: String? = null,
    @SerializedName("order_amount") @Expose val orderAmount: String? = null,
    @SerializedName("status") @Expose val status: Status? = null,
    @SerializedName("item_text") @Expose val itemText: String? = null,
    @SerializedName("checkout_time") @Expose val checkoutTime: String? = null,
    @SerializedName("order_detail_deeplink") @Expose val orderDetailDeeplink: String? = null
) : BaseWidgetData() {

    data class Status(
        @SerializedName("code") @Expose val code: Int? = null,
        @SerializedName("text") @Expose val text: String? = null
    ) : Serializable
}
