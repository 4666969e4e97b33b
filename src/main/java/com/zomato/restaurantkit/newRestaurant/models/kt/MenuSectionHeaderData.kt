package com.zomato.restaurantkit.newRestaurant.models.kt

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A category header row of a daily or text menu; view type 118.
 */
class MenuSectionHeaderData(val title: String?) : CustomRestaurantData, UniversalRvData {

    override fun getType(): Int = TYPE

    companion object {
        const val TYPE = 118
    }
}
