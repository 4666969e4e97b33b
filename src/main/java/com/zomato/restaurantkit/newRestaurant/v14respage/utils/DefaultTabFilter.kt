/*
 * Implements ResMenuSharedModel without doing any loading. loadTab ignores its query params,
 * loader and tab type, so callers can tell that nothing was started.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import androidx.lifecycle.MutableLiveData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantTabLoader
import java.util.HashMap

/**
 * Loads nothing: every tab type gets false.
 */
class DefaultTabFilter : ResMenuSharedModel {
    init {
        MutableLiveData<Any?>()
    }

    override fun loadTab(queryParams: HashMap<String, String>?, tabLoader: RestaurantTabLoader?, tabType: String): Boolean = false
}
