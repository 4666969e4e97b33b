package com.library.zomato.ordering.analytics

import com.library.zomato.ordering.data.OrderItem

/**
 * Maps cart items to the item payload of analytics events.
 */
object AnalyticsItemMapper {

    @JvmStatic
    fun fromOrderItem(orderItem: OrderItem): MenuItemTrackData = orderItem.toTrackData()
}
