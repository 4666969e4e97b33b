/*
 * Holds the values handed to a payment SDK for a dine order, and is mapped to JSON by Gson and
 * Java-serializable as well. The SerializedName values fix the JSON keys. Expose matters only when
 * Gson is built to exclude fields without it.
 */
package com.library.zomato.ordering.dine.checkoutCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so keys missing from the JSON stay null. Java
 * serialization of an instance works only if DinePaymentUserModel is Serializable too.
 */
data class DinePaymentSdkData(
    @Expose @SerializedName("user_details") val userDetails: DinePaymentUserModel? = null,
    @Expose @SerializedName("country_id") val countryID: Int? = null,
    @Expose @SerializedName("cart") val cartJson: String? = null,
    @Expose @SerializedName("dining_order_id") val diningOrderId: String? = null,
    @Expose @SerializedName("amount") val amount: String? = null,
    @Expose @SerializedName("online_payments_flag") val onlinePaymentFlag: String? = null,
    @Expose @SerializedName("criteria") val criteria: String? = null,
    @Expose @SerializedName("additional_params") val additonalParams: String? = null,
    @Expose @SerializedName("price_text") val priceText: String? = null,
    @Expose @SerializedName("price_subtext") val priceSubtext: String? = null,
    @Expose @SerializedName("purchase_text") val purchaseText: String? = null,
    @Expose @SerializedName("processing_payment_text") val processingPaymentText: String? = null,
    @Expose @SerializedName("gateway_info") val gatewayInfo: String? = null,
) : Serializable
