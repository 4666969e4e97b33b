/*
 * Gson model carrying payment SDK data as a raw string and a start-payment-selection flag; absent
 * keys leave fields null.
 */
package com.zomato.ui.lib.organisms.snippets.promo.cards.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromoPaymentInfoContainer(@SerializedName("sdk_data") @Expose val paymentSdkData: String? = null,
    @SerializedName("should_start_payment_selection") @Expose val shouldStartPaymentSelection: Boolean? = null) : Serializable
