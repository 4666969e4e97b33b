package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.newpromos.repo.model.PromoCartData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.SnippetResponseData
import payments.zomato.paymentkit.basePaymentHelper.CartButtonNetworkData
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData

/**
 * The gift card cart as the server returns it; any status other than "success" is an error. The
 * items key is read into results, and the checkout button is what the payment flow shows.
 */
data class GiftCardCartApiData(
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("message")
    @Expose
    val message: String? = null,
    @SerializedName("header")
    @Expose
    val header: HeaderData? = null,
    @SerializedName("items")
    @Expose
    val results: List<SnippetResponseData>? = null,
    @SerializedName("checkout_button")
    @Expose
    val checkoutButton: CartButtonNetworkData? = null,
    @SerializedName("payment_sdk_data")
    @Expose
    val paymentSdkData: GenericPaymentSdkData? = null,
    @SerializedName("promo_cart_data")
    @Expose
    val promoCartData: PromoCartData? = null,
    @SerializedName("promo_applicability")
    @Expose
    val promoApplicability: PromoApplicabilityData? = null,
    @SerializedName("postback_params")
    @Expose
    val postbackParams: String? = null,
    @SerializedName("page_load_action")
    @Expose
    val pageLoadActionData: ActionItemData? = null,
) : BaseTrackingData()
