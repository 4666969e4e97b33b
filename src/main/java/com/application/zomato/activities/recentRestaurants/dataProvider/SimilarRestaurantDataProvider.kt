/*
 * Supplies a similar-restaurants list that was passed in a bundle, so nothing is fetched. The list
 * and header are read once, at construction. fetchRestaurants then either delivers the list
 * straight away or signals an error.
 */
package com.application.zomato.activities.recentRestaurants.dataProvider

import android.os.Bundle
import com.application.zomato.activities.recentRestaurants.RestaurantDataProvider
import com.application.zomato.activities.recentRestaurants.RestaurantLoadCallback
import com.zomato.commons.helpers.ListUtils
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

class SimilarRestaurantDataProvider(bundle: Bundle?) : RestaurantDataProvider.DataProviderCallback {

    /**
     * The safe cast yields null when the key is missing or holds a different type. The element
     * type is not checked.
     */
    private val restaurants: ArrayList<RestaurantCompact>? =
        bundle?.getSerializable("similar_restaurant_list") as? ArrayList<RestaurantCompact>
    private val similarRestHeader: String? = bundle?.getString("similar_restaurant_header")

    override fun fetchRestaurants(loadCallback: RestaurantLoadCallback) {
        if (ListUtils.isNullOrEmpty(restaurants)){
            // A null or empty list goes to the repository listener's onError with an empty
            // message.
            loadCallback.repository.repositoryListener?.onError("")
        } else {
            loadCallback.onRestaurantsLoaded(restaurants)
        }
    }

    /**
     * Falls back to an empty header when the bundle had no header string.
     */
    override fun getHeaderText(): String = similarRestHeader ?: ""

    companion object
}
