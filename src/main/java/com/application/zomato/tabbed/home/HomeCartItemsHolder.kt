package com.application.zomato.tabbed.home

import com.library.zomato.ordering.data.OrderItem

/**
 * The items the user has in the carts shown on home, keyed by restaurant; kept for the process
 * and emptied when the carts are cleared.
 */
object HomeCartItemsHolder {
    val cartItems: HashMap<String, ArrayList<OrderItem>> = HashMap()
}
