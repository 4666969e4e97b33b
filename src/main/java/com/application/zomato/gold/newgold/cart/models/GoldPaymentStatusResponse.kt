/*
 * Wraps GoldPaymentStatusData under the JSON key response.
 */
package com.application.zomato.gold.newgold.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * response is null when that key is missing.
 */
data class GoldPaymentStatusResponse(
    @Expose
    @SerializedName("response")
    val response: GoldPaymentStatusData?
):Serializable
