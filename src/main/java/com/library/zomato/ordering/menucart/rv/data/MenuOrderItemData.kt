package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.OrderItem
import java.io.Serializable

/**
 * Metadata of a snippet that stands for one order item (a particular customisation of a dish).
 */
class MenuOrderItemData(val orderItem: OrderItem?) : Serializable
