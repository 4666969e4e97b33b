package com.zomato.restaurantkit.newRestaurant.models.kt

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A dish row of a daily or text menu; view type 117.
 */
class DailyMenuSectionData(
    val title: String?,
    val priceText: String?,
    val description: String?
) : CustomRestaurantData, UniversalRvData {

    override fun getType(): Int = TYPE

    companion object {
        const val TYPE = 117
    }
}
