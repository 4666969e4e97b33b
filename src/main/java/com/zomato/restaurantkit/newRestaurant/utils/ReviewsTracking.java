/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.zomato.restaurantkit.newRestaurant.utils;

public class ReviewsTracking {
}
