/*
 * Integer ids that tell the photos section (1) from the menu section (2).
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage

class RestaurantSectionTypes {

    companion object {
        const val ITEM_TYPE_PHOTOS = 1
        const val ITEM_TYPE_MENU = 2
    }
}
