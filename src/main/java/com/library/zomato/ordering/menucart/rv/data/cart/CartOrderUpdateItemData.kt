package com.library.zomato.ordering.menucart.rv.data.cart

import java.io.Serializable

/**
 * A cart change with the changed item's cart row, for views that show the item as in the cart.
 */
class CartOrderUpdateItemData(
    val cartUpdateState: CartUpdateState?,
    val cartOrderItemData: CartOrderItemData
) : Serializable
