/*
 * Passes restaurants fetched by GetRecentlyViewedRestaurants to a load callback, and reports a
 * missing list as an error through the callback's repository listener instead.
 */
package com.application.zomato.activities.recentRestaurants.dataProvider

import com.application.zomato.app.GetRecentlyViewedRestaurants
import com.application.zomato.activities.recentRestaurants.RestaurantLoadCallback
import com.zomato.commons.helpers.ListUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant

class RecentlyViewedRestaurantsTask(private val callback: RestaurantLoadCallback?) : GetRecentlyViewedRestaurants() {

    override fun onRestaurantsFetched(restaurants: ArrayList<Restaurant>?) {
        // A null or empty list is reported as an error with an empty message, not as an empty
        // result. Every link in that chain is null-safe.
        if (ListUtils.isNullOrEmpty(restaurants)){
            callback?.repository?.repositoryListener?.onError("")
        } else {
            callback?.onRestaurantsLoaded(restaurants)
        }
    }
}
