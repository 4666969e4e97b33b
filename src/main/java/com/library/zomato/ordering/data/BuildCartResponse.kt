/*
 * Wraps a cart-building response with optional "menu_v2", "menu" and "cart" sections, each null
 * when its key is absent; menuInfo is var so it can be replaced after parsing.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BuildCartResponse(
    @SerializedName("menu_v2")
    @Expose
    val menuV2Data: MasterApiResponseDataV2? = null,
    @SerializedName("menu")
    @Expose
    var menuInfo: ZMenuInfo? = null,
    @SerializedName("cart")
    @Expose
    val cartInfo: CalculateCart? = null
) : Serializable
