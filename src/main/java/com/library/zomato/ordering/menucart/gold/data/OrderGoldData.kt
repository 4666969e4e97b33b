package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The gold (membership discount) block of the menu and cart response: one entry per state.
 */
data class OrderGoldData(
    @SerializedName("states")
    @Expose
    val states: List<OrderGoldStateData>? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("ui_config")
    @Expose
    val goldUiConfig: GoldUiConfigData? = null,
    @SerializedName("salt_discount_text")
    @Expose
    val saltDiscountTextData: TextData? = null,
    @SerializedName("max_discount")
    @Expose
    val maxDiscount: Double? = null,
    @SerializedName("min_order_value")
    @Expose
    val minOrderValue: Double? = null
) : Serializable
