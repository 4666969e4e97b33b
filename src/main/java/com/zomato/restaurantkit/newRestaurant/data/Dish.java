/*
 * Holds one dish's name, price and description, which Gson reads from JSON keys of the same names.
 * Each field starts as an empty string, so a key missing from the JSON leaves "" rather than null.
 * Container wraps a single dish under the "dish" key.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A dish of a daily or text menu. Dishes arrive wrapped in Container objects.
 */
public class Dish implements Serializable {

    @Expose
    @SerializedName("name")
    private String name = "";

    @Expose
    @SerializedName("price")
    private String price = "";

    @Expose
    @SerializedName("description")
    private String description = "";

    public Dish() {
    }

    /**
     * Stores the arguments as given, so passing null here replaces the empty-string defaults.
     */
    public Dish(String name, String price, String description) {
        this.name = name;
        this.price = price;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public static class Container implements Serializable {
        @Expose
        @SerializedName("dish")
        private Dish dish;

        /**
         * Returns null when the wrapper's JSON has no "dish" key, since this field has no initial
         * value.
         */
        public Dish getDish() {
            return dish;
        }
    }
}
