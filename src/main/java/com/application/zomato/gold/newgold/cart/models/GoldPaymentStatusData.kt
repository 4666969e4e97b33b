/*
 * Gson model of a gold payment status result. It holds what to show or do after payment and the
 * values for polling the status again.
 */
package com.application.zomato.gold.newgold.cart.models

import com.application.zomato.red.thankyoupage.GoldThankYouModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Unlike the cart models, these properties have no defaults, so the class has no no-arg
 * constructor. Gson then builds it without running the Kotlin constructor, and absent keys still
 * come out null. pollInterval and retryCount are nullable Ints that callers must handle.
 */
data class GoldPaymentStatusData(

    @Expose
    @SerializedName("thank_you_page")
    val thankYouModel: GoldThankYouModel?,

    @Expose
    @SerializedName("success_action")
    val successAction: ActionItemData?,

    @Expose
    @SerializedName("landing_page")
    val landingPage: String?,

    @Expose
    @SerializedName("status")
    val status: String?,

    @Expose
    @SerializedName("poll_interval")
    val pollInterval: Int?,

    @Expose
    @SerializedName("retry_count")
    val retryCount: Int?,

    @Expose
    @SerializedName("message")
    val message: String?

): BaseTrackingData()
