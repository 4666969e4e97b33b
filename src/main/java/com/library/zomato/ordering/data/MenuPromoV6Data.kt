/*
 * Holds the display data for one menu promo row. The promo, index and tracking flag are handed to
 * the MenuPromoData constructor, and bgColor fulfils BackgroundColorHolder.
 */
package com.library.zomato.ordering.data

import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder

/**
 * Each instance gets its own default LayoutConfigData and a highlightIndicatorCount of 1.
 * lastIndex, resId, bgColor and isTracked are var, so they can change after construction.
 */
class MenuPromoV6Data(
    val tagData: TagData? = null,
    override val promo: OrderPromo,
    override val index: Int,
    val layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var bgColor: ColorData? = null,
    var lastIndex: Boolean? = null,
    var resId: Int? = null,
    val countTitle: String? = null,
    val highlightIndicatorCount: Int = 1,
    override var isTracked: Boolean = false
) : MenuPromoData(promo, index, isTracked), BackgroundColorHolder
