/*
 * Gson model of a cart reply: a status string, a message string and the cart response container,
 * each null when its key is missing.
 */
package com.application.zomato.gold.newgold.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GoldCartData(
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("message")
    @Expose
    val message: String? = null,
    @SerializedName("response")
    @Expose
    val response: GoldCartResponseContainer? = null
) : Serializable
