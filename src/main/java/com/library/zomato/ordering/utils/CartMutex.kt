package com.library.zomato.ordering.utils

import com.library.zomato.ordering.data.OrderItem

/**
 * Cart items held in memory for the running launch; cleared when the app's last activity goes away.
 */
object CartMutex {
    val items: MutableList<OrderItem> = mutableListOf()
}
