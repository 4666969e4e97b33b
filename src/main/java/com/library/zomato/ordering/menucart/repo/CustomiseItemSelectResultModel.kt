/*
 * Serializable result carrying a menu item selection back from customisation, marking removals and
 * optionally tagging the request with an id.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import java.io.Serializable

class CustomiseItemSelectResultModel(
    val item: ZMenuItem?,
    val quantity: Int,
    val isItemRemoval: Boolean,
    val orderItem: OrderItem?,
    val uniqueSelectionRequestId: String? = null
) : Serializable
