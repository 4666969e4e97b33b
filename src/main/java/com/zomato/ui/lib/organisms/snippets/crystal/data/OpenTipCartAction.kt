/*
 * Holds a tip choice for an order: the amount, whether it is the default or a custom tip, its
 * source, background colour and order id. Fields with @SerializedName are read from JSON under
 * those keys.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * resId, orderStatus and the most-tipped fields have no JSON key. mostTippedAmount and
 * isMostTippedAmount start at 0.0 and false rather than null.
 */
data class OpenTipCartAction(
    @SerializedName("amount")
    @Expose
    val amount: Double? = null,
    @SerializedName("default_tip_flag")
    @Expose
    val defaultTipFlag: Boolean? = null,
    @SerializedName("is_custom_tip")
    @Expose
    val isCustomTip: Boolean? = null,
    @SerializedName("source")
    @Expose
    var source: String? = null,
    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null,
    @SerializedName("v18_flow")
    @Expose
    var isV18Flow: Boolean? = null,
    @SerializedName("order_id")
    @Expose
    var orderID: String? = null,
    var resId: Int? = null,
    var orderStatus: String? = null,
    var mostTippedAmount: Double? = 0.0,
    var isMostTippedAmount: Boolean? = false
) : Serializable
