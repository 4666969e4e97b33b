package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData

/**
 * Request body of the gift card cart: the chosen card and amount, the message, and what the cart
 * screen adds (voucher, location and payment details). It travels to the cart screen as its
 * "init_model".
 */
data class GiftCartRequestData(
    @SerializedName("source_id") @Expose var sourceId: String? = null,
    @SerializedName("card_id") @Expose var cardId: String? = null,
    @SerializedName("amount") @Expose var amount: Float? = null,
    @SerializedName("message") @Expose var message: String? = null,
    @SerializedName("source") @Expose var source: String? = null,
    @SerializedName("voucher_code") @Expose var voucherCode: String? = null,
    @SerializedName("voucher_code_applied_now") @Expose var voucherCodeAppliedNow: Boolean? = null,
    @SerializedName("location_details") @Expose var locationDetails: LocationDetails? = null,
    @SerializedName("payment_details") @Expose var paymentDetails: GenericPaymentSdkData? = null,
) : Serializable
