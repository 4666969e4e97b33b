/*
 * Serializable Gson model holding optional aerobar, cart and order ids, each read from its
 * snake_case JSON key and null by default.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AerobarData(
    @Expose @SerializedName("aerobar_id") val aerobarId: String? = null,
    @Expose @SerializedName("cart_id") val cartId: String? = null,
    @Expose @SerializedName("order_id") val orderId: String? = null
) : Serializable
