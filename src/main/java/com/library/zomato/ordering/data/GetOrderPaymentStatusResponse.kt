/*
 * Wraps the payment status payload under the JSON key "response"; it stays null when absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetOrderPaymentStatusResponse (
    @SerializedName("response") @Expose val response: GetOrderStatusPayment?
)
