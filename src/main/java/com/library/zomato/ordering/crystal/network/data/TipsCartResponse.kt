package com.library.zomato.ordering.crystal.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.tips.RunnrTip
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.io.Serializable

import payments.zomato.paymentkit.basePaymentHelper.CartButtonNetworkData
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData

/**
 * The tip cart: its snippets, the payment data and buttons for checkout, the runnr tip, the footer
 * buttons, and the query params to send back with the next cart request.
 */
data class TipsCartResponse(
        @SerializedName("payments_data") @Expose val paymentsData: GenericPaymentSdkData? = null,
        @SerializedName("cart_buttons_data") @Expose val cartButtonsData: CartButtonNetworkData? = null,
        @SerializedName("snippets") @Expose val snippets: List<SnippetResponseData>? = null,
        @SerializedName("runnr_tip") @Expose val runnrTip: RunnrTip? = null,
        @SerializedName("footer_data") @Expose val footerData: TipsBottomSheetFooterData? = null,
        @SerializedName("should_toggle_cart_container") @Expose val shouldToggleCartContainer: Boolean? = null,
        @SerializedName("query_params") @Expose val queryParams: HashMap<String, String>? = null
) : Serializable
