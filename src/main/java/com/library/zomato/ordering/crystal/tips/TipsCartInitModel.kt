package com.library.zomato.ordering.crystal.tips

import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Opens the tip cart for an order: the order, the tip amount preselected, the restaurant and the
 * order's status, whether the default tip or a custom tip is on, where the cart was opened from,
 * the sheet's background and whether the v18 layout is used.
 */
data class TipsCartInitModel(
    val orderID: String?,
    val amount: Double = 0.0,
    val resId: Int? = null,
    val orderStatus: String? = null,
    val defaultTipFlag: Boolean = false,
    val isCustomTipFlag: Boolean? = null,
    val source: String? = null,
    val bgColor: ColorData? = null,
    val isV18Flow: Boolean? = null,
) : Serializable
