/*
 * Notified when the row at index changes its option selections.
 */
package com.zomato.restaurantkit.newRestaurant.recyclerview.adapters;

public interface RestaurantListListener {
    void onOptionsChanged(int index, String[] options, String[] selections);
}
