/*
 * Gson wrapper that puts a GoldCartData under the "response" key, one level above that reply's
 * status and message.
 */
package com.application.zomato.gold.newgold.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GoldCartDataContainer(
    @SerializedName("response")
    @Expose
    val response: GoldCartData? = null
) : Serializable
