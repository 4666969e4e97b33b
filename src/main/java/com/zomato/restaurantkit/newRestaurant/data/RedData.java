package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gold (red) membership data of a restaurant. Container is the API wrapper that carries it.
 */
public class RedData implements Serializable {

    public RedData() {
    }

    public static class Container implements Serializable {
        @SerializedName("red_data")
        @Expose
        private RedData redData;

        public RedData getRedData() {
            return redData;
        }
    }
}
