/*
 * Holds the fields sent when asking for a gift-card payment's status: order id, service type,
 * retry count, message, payment method name and source.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Kotlin callers who omit an argument get empty strings, a retry count of 5 and a null source, and
 * paymetnMethodName goes out as payment_method_name.
 */
data class GiftCartPaymentStatusRequest(
    @Expose @SerializedName("order_id")
    val orderID: String? = "",
    @Expose @SerializedName("service_type")
    val serviceType: String? = "",
    @Expose @SerializedName("retry_count")
    val retryCount: Int? = 5,
    @Expose @SerializedName("message")
    val message: String? = "",
    @Expose @SerializedName("payment_method_name")
    val paymetnMethodName: String? = "",
    @Expose @SerializedName("source")
    val source: String? = null) : Serializable
