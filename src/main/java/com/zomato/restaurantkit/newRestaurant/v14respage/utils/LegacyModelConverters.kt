package com.zomato.restaurantkit.newRestaurant.v14respage.utils

class LegacyModelConverters {
    /**
     * Empty companion object so extension functions can be declared on it.
     */
    companion object
}
