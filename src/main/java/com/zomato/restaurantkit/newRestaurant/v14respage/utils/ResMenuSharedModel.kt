package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantTabLoader
import java.util.HashMap

/**
 * Loads the data of one tab type and reports it to the loader; the params and the loader may be
 * null.
 */
interface ResMenuSharedModel {
    fun loadTab(queryParams: HashMap<String, String>?, tabLoader: RestaurantTabLoader?, tabType: String): Boolean
}
