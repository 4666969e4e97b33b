/*
 * Converts an OrderItem into MenuItemTrackData and uses item_id when fbSlug is empty. Any
 * exception is logged, and the caller gets a zeroed record with an empty slug and type instead.
 */
@file:JvmName("OrderItemTrackMapper")

package com.library.zomato.ordering.analytics

import com.library.zomato.ordering.data.OrderItem
import com.zomato.commons.logging.ExceptionLogger

fun OrderItem.toTrackData(): MenuItemTrackData = try {
    MenuItemTrackData(
        fbSlug = fbSlug.takeIf { it.isNotEmpty() } ?: item_id,
        quantity = quantity,
        price = unit_cost,
        type = type,
    )
} catch (e: Exception) {
    ExceptionLogger.logException(e)
    MenuItemTrackData(
        fbSlug = "",
        quantity = 0,
        price = 0.0,
        type = "",
    )
}
