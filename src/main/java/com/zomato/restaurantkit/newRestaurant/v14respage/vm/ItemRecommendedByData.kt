/*
 * Carries a "recommended by" row's description and list of strings, and reports view type 162 for
 * the restaurant page list.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.models.BaseRestaurantData
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData

data class ItemRecommendedByData(val description: String?, val list : ArrayList<String>) : BaseRestaurantData(), CustomRestaurantData {

    override fun getType(): Int {
        return 162
    }
}
