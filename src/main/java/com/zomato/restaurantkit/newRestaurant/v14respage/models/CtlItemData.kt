package com.zomato.restaurantkit.newRestaurant.v14respage.models

/**
 * An item of a call-to-action row, shown as its image.
 */
interface CtlItemData {
    val imageUrl: String?
}
