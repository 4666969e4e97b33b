/*
 * A callback reporting that the item at a position changed, labelled with a type string.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage

interface BaseRestaurantInteraction {
    fun onItemDataChanged(position: Int, type: String)
}
