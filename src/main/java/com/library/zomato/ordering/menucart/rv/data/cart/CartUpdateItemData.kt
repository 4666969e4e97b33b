package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.OrderItem
import java.io.Serializable

/**
 * One change to the cart: the order item as it now stands in the cart and how it changed.
 */
class CartUpdateItemData(val cartUpdateState: CartUpdateState?, val orderItem: OrderItem) : Serializable
