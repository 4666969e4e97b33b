/*
 * Gson model of a gold cart's place-order reply: the amount, message, order id, status and payment
 * hash come as nullable strings, alongside an optional thank-you page model and success action.
 */
package com.application.zomato.gold.newgold.cart.models

import com.application.zomato.red.thankyoupage.GoldThankYouModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Only paymentsConfigParams has a default (null), so it is the one argument a caller building this
 * directly may omit; everything from BaseTrackingData is inherited too.
 */
data class GoldPlaceOrderData(
    @Expose
    @SerializedName("amount")
    val amount: String?,
    @Expose
    @SerializedName("message")
    val message: String?,
    @Expose
    @SerializedName("order_id")
    val orderID: String?,
    @Expose
    @SerializedName("status")
    val status: String?,
    @Expose
    @SerializedName("payments_hash")
    val paymentHash: String?,
    @Expose
    @SerializedName("thank_you_page")
    val thankYouModel: GoldThankYouModel?,
    @Expose
    @SerializedName("success_action")
    val successAction: ActionItemData?,
    @Expose
    @SerializedName("payments_config_params")
    val paymentsConfigParams: String? = null
) : BaseTrackingData()
