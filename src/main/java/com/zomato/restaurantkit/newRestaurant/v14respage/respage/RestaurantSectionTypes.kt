package com.zomato.restaurantkit.newRestaurant.v14respage.respage

class RestaurantSectionTypes {

    companion object {
        /**
         * Plain int constants with no enum behind them, so callers can pass any other int without
         * a compile error.
         */
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
    }
}
