package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantTabLoader
import java.util.HashMap

/**
 * Decides per tab type whether a tab is filtered; the map and the loader may be null.
 */
interface ResMenuSharedModel {
    fun shouldFilterTab(map: HashMap<*, *>?, tabLoader: RestaurantTabLoader?, tabType: String): Boolean
}
