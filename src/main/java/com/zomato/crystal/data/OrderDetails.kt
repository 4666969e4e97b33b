/*
 * Gson model for one order: each property is read from its @SerializedName key and defaults to
 * null. The class is open and not a data class, so equality is by reference, and
 * OrderDetailsWrapper extends it.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class OrderDetails(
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
    @SerializedName("res_name")
    val resName: String? = null,

    @Expose
    @SerializedName("res_image")
    val resImageUrl: String? = null,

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
    @SerializedName("is_child_order")
    var isChildOrder: Boolean? = null

) : Serializable
