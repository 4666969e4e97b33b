/*
 * Observable header state for binding: title, subtitle, description, verified flag, and rating and
 * comment counts.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces;

import androidx.databinding.Observable;

public interface RestaurantHeaderViewModel extends Observable {
    int getCommentCount();

    String getDescription();

    int getRatingCount();

    String getSubtitle();

    String getTitle();

    boolean isVerified();
}
