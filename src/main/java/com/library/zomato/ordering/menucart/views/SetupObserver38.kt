/*
 * Turns the received pair of a string and an optional restaurant into a compact restaurant, then
 * starts the cookbook screen with that restaurant's id and the string.
 */
package com.library.zomato.ordering.menucart.views

import com.application.zomato.app.MediaKitInitialiserImpl
import com.library.zomato.ordering.data.Restaurant
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.RestaurantLocation

internal class SetupObserver38(private val fragment: MenuFragment) : (Pair<String, Restaurant?>) -> Unit {
    override fun invoke(restaurantPair: Pair<String, Restaurant?>) {
        val cardKitUrl = restaurantPair.first
        val restaurant: RestaurantCompact? = restaurantPair.second
        val location = restaurant?.location
        // With a null restaurant, the id becomes 0 and every other field is null. The restaurant
        // name is passed both as the name and as the location's second argument.
        val restaurantCompact = RestaurantCompact(
                restaurant?.id ?: 0,
                restaurant?.name,
                RestaurantLocation(location?.address, restaurant?.name, location?.latitude, location?.longitude,
                        location?.address, location?.city, location?.mapImageUrlWithoutSize, location?.locality)
        )

        // Nothing starts without an attached activity, and the cast throws if mediaKitDelegate is
        // a different implementation.
        fragment.activity?.let { activity ->
            (MediaKit.mediaKitDelegate as MediaKitInitialiserImpl).let {
                fragment.startActivity(it.cookbookIntent(activity, restaurantCompact.id, cardKitUrl, null))
            }
        }
    }
}
