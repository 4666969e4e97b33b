/*
 * Declares an empty class whose only member is an empty companion object.
 */
package com.application.zomato.newRestaurant.tabs

class RestaurantTabsFragmentProvier(

) {
    companion object
}
