/*
 * Waits 350 ms, then sets the fragment's isBottomBarHidden flag to false and passes the given
 * visibility to hostCallbacks.onTabSelected when callbacks exist.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import kotlinx.coroutines.delay

internal suspend fun hideBottomContainerAfterDelay(
    fragment: RestaurantFragment,
    visibility: Int
) {
    delay(350L)
    fragment.isBottomBarHidden = false
    fragment.hostCallbacks?.onTabSelected(visibility)
}
