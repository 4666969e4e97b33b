package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import androidx.lifecycle.MutableLiveData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantTabLoader
import java.util.HashMap

/**
 * Filters nothing: every tab type gets false.
 */
class DefaultTabFilter : ResMenuSharedModel {
    init {
        MutableLiveData<Any?>()
    }

    override fun shouldFilterTab(map: HashMap<*, *>?, tabLoader: RestaurantTabLoader?, tabType: String): Boolean = false
}
