package com.library.zomato.ordering.dine.commons.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One poll of a dine cart payment's status. Polling goes on while status is "pending" and
 * retryCount is above zero, waiting delay seconds between polls; "success" with an order id ends
 * it, and deeplink opens the page after success.
 */
data class DineCartPaymentStatusResponse(
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("message") @Expose val message: String? = null,
    @SerializedName("deeplink") @Expose val deeplink: String? = null,
    @SerializedName("order_id") @Expose val orderID: String? = null,
    @SerializedName("retry_count") @Expose val retryCount: Int? = null,
    @SerializedName("poll_interval") @Expose val delay: Int? = null,
) : Serializable
