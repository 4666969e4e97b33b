/*
 * Describes the cart as Gson reads it from JSON: bill totals, product items, merchant, address,
 * shipments, promo, payment, gift and information-strip data, each mapped from its own snake_case
 * key. The nested BillDetails and PaymentOptionsDetails hold the amounts and the raw payment
 * parameters. Every class here is Serializable.
 */
package com.daldelia.quickdelivery.ui.screens.cart.models

import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationRuleSet
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CartData(
    @Expose @SerializedName("bill_details") val billDetails: BillDetails? = null,
    @Expose @SerializedName("items") val items: List<Product> = emptyList(),
    @Expose @SerializedName("merchant_id") val merchantId: Int? = null,
    @Expose @SerializedName("merchant_details") val merchantDetails: MerchantDetails? = null,
    @Expose @SerializedName(value = "address_details", alternate = ["address"]) val address: AddressDetails? = null,
    @Expose @SerializedName("shipments") val shipments: List<Shipment>? = null,
    @Expose @SerializedName("promo_details") val promoDetails: PromoDetails? = null,
    @Expose @SerializedName("payment_option_details") val paymentOptionsDetails: PaymentOptionsDetails? = null,
    @Expose @SerializedName("gift_details") val giftDetails: GiftDetails? = null,
    @Expose @SerializedName("snackbar_info_strip") val informationStripData: InformationRuleSet? = null
) : Serializable {

    /**
     * Both amounts are nullable floats, but totalCost has no default, so code that builds this
     * class must pass it.
     */
    data class BillDetails(
        @Expose @SerializedName("total_cost") val totalCost: Float?,
        @Expose @SerializedName("payable_amount") val payableAmount: Float? = null
    ) : Serializable

    data class PaymentOptionsDetails(
        @Expose @SerializedName("additional_params") val additionalParams: String? = null
    ) : Serializable
}
