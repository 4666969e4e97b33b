/*
 * Request body shared by order details and order summary. orderId must be passed, though it may be
 * null, while retryCount and source default to null.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GiftCardOrderDetailRequest(
    @SerializedName("order_id")
    @Expose
    val orderId: String?,

    @SerializedName("retry_count")
    @Expose
    val retryCount: Int? = null,

    @SerializedName("source")
    @Expose
    val source: String? = null
) : Serializable
