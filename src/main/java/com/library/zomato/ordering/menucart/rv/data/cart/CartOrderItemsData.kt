package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The title row above the order items of the cart.
 */
class CartOrderItemsData(val title: TextData? = null, val subtitle: TextData? = null) : UniversalRvData, Serializable {
    // Flipped by the title's collapse icon; the item rows are shown while it is true.
    var expanded: Boolean = false
}
