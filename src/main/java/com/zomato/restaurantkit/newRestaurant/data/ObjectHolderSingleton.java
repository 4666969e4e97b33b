/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.zomato.restaurantkit.newRestaurant.data;

public class ObjectHolderSingleton {
}
