/*
 * Wraps a payment-status response under the JSON key "response", and is Serializable.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Response is null when the no-argument constructor is used.
 */
data class GiftCartPaymentStatus(@Expose @SerializedName("response")
                                  val response: GiftCartPaymentStatusResponse? = null) : Serializable
