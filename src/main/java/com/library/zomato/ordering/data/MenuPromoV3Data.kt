package com.library.zomato.ordering.data

import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData

/**
 * A promo strip of the menu; resId travels with it for the click and impression tracking.
 */
class MenuPromoV3Data(
    val tagData: TagData? = null,
    override val promo: OrderPromo,
    override val index: Int,
    val layoutConfigData: LayoutConfigData = LayoutConfigData(),
    var resId: Int? = null,
    override var isTracked: Boolean = false
) : MenuPromoData(promo, index, isTracked)
