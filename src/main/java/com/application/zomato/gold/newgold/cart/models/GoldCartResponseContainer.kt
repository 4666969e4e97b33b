/*
 * Gson model of the gold cart response. It carries the page title, the cart item snippets, the
 * checkout button, the payment SDK data, a postback string, the cart state and optional failure or
 * toast data.
 */
package com.application.zomato.gold.newgold.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.dine.checkoutCart.data.DinePaymentSdkData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData
import payments.zomato.paymentkit.basePaymentHelper.CartButtonNetworkData

/**
 * Every property is nullable and defaults to null, so any key missing from the JSON stays null and
 * callers must check each one. The class also inherits the fields of BaseTrackingData.
 */
data class GoldCartResponseContainer(

    @Expose
    @SerializedName("title")
    val pageTitle: TextData? = null,
    
    @Expose
    @SerializedName("cart_items")
    val cartItems: List<SnippetResponseData>? = null,

    @Expose
    @SerializedName("checkout_button")
    val cartButtonNetworkData: CartButtonNetworkData? = null,

    @Expose
    @SerializedName("payment_sdk_data")
    val paymentSdkData: DinePaymentSdkData? = null,
    
    @Expose
    @SerializedName("postback_param")
    val postbackParams: String? = null,

    @Expose
    @SerializedName("cart_state")
    val cartState: GoldCartResponseCartStateContainer? = null,

    @Expose
    @SerializedName("failure_data")
    val failureData: GoldCartFailureData? = null,

    @Expose
    @SerializedName("toast_data")
    val toastData: GoldToastData? = null
) : BaseTrackingData()
