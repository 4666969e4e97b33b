package com.zomato.restaurantkit.newRestaurant.models

/**
 * Which section a footer row closes.
 */
enum class SectionFooterType {
    DEFAULT
}
