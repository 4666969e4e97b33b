package com.zomato.restaurantkit.newRestaurant.models

/**
 * Which list a restaurant row belongs to.
 */
enum class RestaurantItemType {
    TYPE_WISHLIST
}
