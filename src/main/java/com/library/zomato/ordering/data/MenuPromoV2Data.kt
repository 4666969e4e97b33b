package com.library.zomato.ordering.data

import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder

/**
 * A promo card of the menu's promo rail. The card radius and elevation fall back to the card's own
 * defaults when null; the separator after the card is drawn only when a separator colour is set
 * and the card is not the last one.
 */
class MenuPromoV2Data(
    val tagData: TagData? = null,
    override val promo: OrderPromo,
    override val index: Int,
    val layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var bgColor: ColorData? = null,
    var lastIndex: Boolean? = null,
    val verticalSeparatorColor: ColorData? = null,
    val cardRadius: Float? = null,
    val cardElevation: Float? = null,
    override var isTracked: Boolean = false
) : MenuPromoData(promo, index, isTracked), BackgroundColorHolder
