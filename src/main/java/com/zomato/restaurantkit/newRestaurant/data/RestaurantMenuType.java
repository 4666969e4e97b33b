package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A classified menu of a restaurant. Lists of it come wrapped in Container under "menu_type".
 */
public class RestaurantMenuType implements Serializable {

    /**
     * Wrapper for a menu type nested under the "menu_type" key.
     */
    public static class Container implements Serializable {

        @Expose
        @SerializedName("menu_type")
        public RestaurantMenuType restaurantMenuType;

        public RestaurantMenuType getRestaurantMenuType() {
            return this.restaurantMenuType;
        }
    }
}
