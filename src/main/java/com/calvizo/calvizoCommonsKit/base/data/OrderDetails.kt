/*
 * Holds one order's details as Gson reads them from JSON, with each field's @SerializedName giving
 * its JSON key. Every field defaults to null, so a missing key leaves that field null. The order's
 * status maps to the OrderStatus enum, and its polling settings nest in PollingData.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All parameters have defaults, so Kotlin also generates a no-argument constructor, which Gson can
 * use when it creates the object.
 */
data class OrderDetails(
    @Expose
    @SerializedName("tab_id")
    val tabId: String? = null,

    @Expose
    @SerializedName("status")
    val status: OrderStatus? = null,

    @Expose
    @SerializedName("order_type")
    val orderType: String? = null,

    @Expose
    @SerializedName("res_id")
    val resId: Int? = null,

    @Expose
    @SerializedName("polling_data")
    val pollingData: PollingData? = null,

    @Expose
    @SerializedName("postback_params")
    val postbackParams: String? = null,

    @Expose
    @SerializedName("show_order_summary")
    val showOrderSummary: Boolean? = null,

    @Expose
    @SerializedName("business_type")
    val businessType: BusinessType? = null,

    @Expose
    @SerializedName("is_post_order_review_enabled")
    val isPostOrderReviewEnabled: Boolean? = null,

    @Expose
    @SerializedName("address_id")
    val crystalAddressId: Int? = null,

    @Expose
    @SerializedName("order_id")
    val orderId: Int? = null
) : Serializable
