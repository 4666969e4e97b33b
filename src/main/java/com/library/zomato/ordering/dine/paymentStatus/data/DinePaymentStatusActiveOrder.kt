package com.library.zomato.ordering.dine.paymentStatus.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * One of the user's running dine orders; its postback params select it in the page request.
 */
data class DinePaymentStatusActiveOrder(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("postback_params")
    @Expose
    val postbackParams: String? = null,
) : Serializable
