/*
 * Gson request body for placing a gift card order, written with the snake_case keys given by
 * @SerializedName and read or written by Gson only through @Expose fields when Gson is set to
 * require that annotation.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The first five fields must be given at every construction, though each may be null, while the
 * voucher and location fields default to null; Java serialization of this object succeeds only if
 * the nested payment info is serializable too.
 */
data class GiftPlaceOrderRequestData(
    @SerializedName("amount") @Expose val amount: Float?,
    @SerializedName("message") @Expose val message: String?,
    @SerializedName("card_id") @Expose val cardId: String?,
    @SerializedName("payment_info") @Expose val paymentInfo: GiftCartPaymentInfo?,
    @SerializedName("source") @Expose val source: String?,
    @SerializedName("voucher_code") @Expose val voucherCode: String? = null,
    @SerializedName("is_voucher_code_applicable") @Expose val isVoucherCodeApplicable: Boolean? = null,
    @SerializedName("location_details") @Expose val locationDetails: LocationDetails? = null
) : Serializable
