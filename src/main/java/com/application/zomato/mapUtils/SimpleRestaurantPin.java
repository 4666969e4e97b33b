/*
 * Map pin wrapper that starts out holding a new, empty Restaurant.
 */
package com.application.zomato.mapUtils;

import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant;

public class SimpleRestaurantPin {
    public Restaurant restaurant = new Restaurant();

    @Override
    public final boolean equals(Object obj) {
        // Two pins are equal when their restaurants are equal; any other type falls back to Object
        // identity.
        return obj instanceof SimpleRestaurantPin ? ((SimpleRestaurantPin) obj).restaurant.equals(this.restaurant) : super.equals(obj);
    }
}
