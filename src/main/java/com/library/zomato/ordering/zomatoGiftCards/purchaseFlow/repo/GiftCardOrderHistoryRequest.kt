/*
 * Order history request body. freshCall is an Int flag, and postBackParams defaults to an empty
 * string and is sent as postback_data.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GiftCardOrderHistoryRequest(
    @SerializedName("fresh_call")
    @Expose
    val freshCall: Int?,

    @SerializedName("postback_data")
    @Expose
    val postBackParams: String? = "",

    @SerializedName("source")
    @Expose
    val source: String? = null
) : Serializable
