/*
 * Extends a menu promo entry with a click action and layout config, passing promo, index and
 * tracked flag straight up to MenuPromoData.
 */
package com.library.zomato.ordering.data

import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData

data class PromoTicketViewData(
    override val promo: OrderPromo,
    override val index: Int,
    val clickAction: ActionItemData? = null,

    val layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var isTracked: Boolean = false

) : MenuPromoData(promo, index, isTracked)
