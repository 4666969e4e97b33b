/*
 * Wraps a nullable table booking item as a recycler row, with an active-mode flag that defaults to
 * true and its own layout spacing config.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class TableBookingItemRendererData(
    val tableBookingItemData: TableBookingItemData?,
    val isActiveMode: Boolean = true,
    val layoutConfigData: LayoutConfigData = LayoutConfigData()
) : UniversalRvData
