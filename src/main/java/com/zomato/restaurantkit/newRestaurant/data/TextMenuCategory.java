/*
 * A named group of Dish entries within a TextMenu, which Gson reads from the "name" and "dishes"
 * keys. Both start non-null ("" and an empty list) unless the JSON or the constructor sets them to
 * null.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category of a text menu with its dishes.
 */
public class TextMenuCategory implements Serializable {

    @Expose
    @SerializedName("name")
    private String name = "";

    @Expose
    @SerializedName("dishes")
    private ArrayList<Dish> dishes = new ArrayList<>();

    public TextMenuCategory() {
    }

    public TextMenuCategory(String name, ArrayList<Dish> dishes) {
        this.name = name;
        this.dishes = dishes;
    }

    public String getName() {
        return name;
    }

    /**
     * Hands back the stored list itself, so edits made through it change this category.
     */
    public ArrayList<Dish> getDishes() {
        return dishes;
    }
}
