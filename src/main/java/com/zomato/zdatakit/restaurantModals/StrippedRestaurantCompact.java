package com.zomato.zdatakit.restaurantModals;

import java.io.Serializable;

/**
 * The few details of a restaurant that screens pass on to each other: its id, name and location.
 */
public class StrippedRestaurantCompact implements Serializable {

    private int resId;

    private String name;

    private RestaurantLocation location;

    public StrippedRestaurantCompact(RestaurantCompact restaurant) {
        if (restaurant != null) {
            this.resId = restaurant.getId();
            this.name = restaurant.getName();
            this.location = restaurant.getLocation();
        }
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public RestaurantLocation getLocation() {
        return location;
    }
}
