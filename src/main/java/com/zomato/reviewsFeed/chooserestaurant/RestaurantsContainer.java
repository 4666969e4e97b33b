/*
 * Holds the "restaurants" array that Gson reads as wrapper containers, and unwraps it into plain
 * Restaurant objects.
 */
package com.zomato.reviewsFeed.chooserestaurant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant;

import java.io.Serializable;
import java.util.ArrayList;

public class RestaurantsContainer implements Serializable {

    @SerializedName("restaurants")
    @Expose
    public ArrayList<Restaurant.Container> restaurantContainers;

    /**
     * Returns a new list on each call, in the containers' order; a missing or null array yields an
     * empty list rather than null.
     */
    public ArrayList<Restaurant> getRestaurants() {
        ArrayList<Restaurant> restaurants = new ArrayList<>();
        if (restaurantContainers != null) {
            for (Restaurant.Container container : restaurantContainers) {
                restaurants.add(container.getRestaurant());
            }
        }
        return restaurants;
    }
}
