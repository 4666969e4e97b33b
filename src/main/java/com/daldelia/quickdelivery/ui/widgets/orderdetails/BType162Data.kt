/*
 * Gson model for one product line in an order, holding its ids, name, image, offer, price,
 * quantity and unit. Every field is nullable with a null default, so a missing key gives null
 * rather than zero.
 */
package com.daldelia.quickdelivery.ui.widgets.orderdetails

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.SerializedName

data class BType162Data(
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("merchant_id")
    val merchantId: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("offer")
    val offer: String? = null,
    @SerializedName("price")
    val price: Int? = null,
    @SerializedName("product_id")
    val productId: Int? = null,
    @SerializedName("quantity")
    val quantity: Int? = null,
    @SerializedName("unit")
    val unit: String? = null,

    ) : BaseWidgetData()
