package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData

/**
 * The cart page response; [paymentSdkData] is what the payment kit needs to set up payment for
 * the entry fee.
 */
data class TriviaCartResponseModel(
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("message")
    @Expose
    val message: String? = null,
    @SerializedName("cart")
    @Expose
    val paymentSdkData: GenericPaymentSdkData? = null
) : BaseTrackingData()
