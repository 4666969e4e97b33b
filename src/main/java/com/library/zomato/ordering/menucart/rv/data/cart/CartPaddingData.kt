package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Blank space between cart rows. backgroundColor (a colour int) wins over backgroundColorData;
 * height, in pixels, replaces the renderer's default when set.
 */
class CartPaddingData(
    val backgroundColor: Int? = null,
    val backgroundColorData: ColorData? = null,
    val height: Int? = null,
    val bgColor: ColorData? = null
) : UniversalRvData, Serializable
