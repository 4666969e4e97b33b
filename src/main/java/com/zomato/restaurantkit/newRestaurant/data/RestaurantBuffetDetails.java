package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One expanded buffet entry of a restaurant. Lists of it come wrapped in Container under
 * "buffet_details".
 */
public class RestaurantBuffetDetails implements Serializable {

    /**
     * Wrapper for a buffet entry nested under the "buffet_details" key.
     */
    public static class Container implements Serializable {

        @Expose
        @SerializedName("buffet_details")
        public RestaurantBuffetDetails buffetDetails;
    }
}
