package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.OrderItem
import java.io.Serializable

/**
 * The popup opened from a bill line: its title and the lines it lists (for example the
 * cancellation charges).
 */
class CartBillItemPopupData(
    val title: String?,
    val items: List<OrderItem>?,
    val billItemType: String? = null
) : Serializable
