/*
 * Wrapper for a JSON body whose place-order data sits under the "response" key.
 */
package com.application.zomato.gold.newgold.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GoldPlaceOrderResponse(
    @Expose
    @SerializedName("response")
    val response: GoldPlaceOrderData?
)
