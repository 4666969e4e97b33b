package com.library.zomato.ordering.dine.checkoutCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.dine.commons.DineCheckoutCartUserSuborders
import com.library.zomato.ordering.dine.commons.DineGradientBannerSection
import com.zomato.ui.lib.data.action.BlockerData
import java.io.Serializable

/**
 * The checkout cart page response: the banner on top, each diner's suborders and the data the
 * payment SDK is started with.
 */
data class DineCheckoutCartPageData(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("blocker_data") val blockerData: BlockerData? = null,
    @Expose @SerializedName("header") val header: DineGradientBannerSection? = null,
    @Expose @SerializedName("items") val items: List<DineCheckoutCartUserSuborders>? = null,
    @Expose @SerializedName("payment_sdk_data") val paymentSdkData: DinePaymentSdkData? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null
) : Serializable
