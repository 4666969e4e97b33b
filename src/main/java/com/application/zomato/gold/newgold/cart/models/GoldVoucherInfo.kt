/*
 * Gson model of a voucher reply: status and message strings, payment details parsed from the
 * "response" key, an optional toast and a success action.
 */
package com.application.zomato.gold.newgold.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData

import java.io.Serializable

/**
 * Every field defaults to null, so the no-argument form builds an empty instance; Java
 * serialization of it works only if each nested value is serializable too.
 */
data class GoldVoucherInfo(@Expose
                           @SerializedName("status")
                           val status: String? = null,
                           @Expose
                           @SerializedName("message")
                           val message: String? = null,
                           @Expose
                           @SerializedName("response")
                           val paymentInfo: GoldVoucherPaymentInfo? = null,
                           @Expose
                           @SerializedName("toast_data")
                           val toastData: GoldToastData? = null,
                           @Expose
                           @SerializedName("success_action")
                           val successAction: ActionItemData? = null) : Serializable
