package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.gamification.GamificationSnippetResponseData
import com.zomato.gamification.trivia.lobby.TriviaBottomContainer
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData

/**
 * The cart page response; [paymentSdkData] is what the payment kit needs to set up payment for
 * the entry fee.
 */
data class TriviaCartResponseModel(
    @SerializedName("status")
    @Expose
    override val status: String? = null,
    @SerializedName("message")
    @Expose
    override val message: String? = null,
    @SerializedName("cart")
    @Expose
    val paymentSdkData: GenericPaymentSdkData? = null,
    @Expose @SerializedName("navigation_data") override val toolbarData: TriviaToolbarData? = null,
    @Expose @SerializedName("results") override val results: List<GamificationSnippetResponseData>? = null,
    @Expose @SerializedName("bottom_container") override val bottomSectionData: TriviaBottomContainer? = null
) : BaseTrackingData(), TriviaBaseResponse
