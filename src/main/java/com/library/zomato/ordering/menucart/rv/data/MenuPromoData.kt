package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.OrderPromo
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * One promo card of the menu at index in its list; isTracked keeps its impression from being sent
 * twice.
 */
open class MenuPromoData(
    open val promo: OrderPromo,
    open val index: Int,
    open var isTracked: Boolean = false
) : UniversalRvData, Serializable
