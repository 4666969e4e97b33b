/*
 * Declares a single callback for when restaurant data has been updated.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces

interface RestaurantViewCallback {
    fun onRestaurantUpdated()
}
