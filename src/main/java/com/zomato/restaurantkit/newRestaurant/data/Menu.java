/*
 * Holds a list of RestaurantMenuType entries read from the "menu_classified" key. The list starts
 * empty, so getMenus is non-null when the key is missing.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Menu implements Serializable {

    @Expose
    @SerializedName("menu_classified")
    public ArrayList<RestaurantMenuType> menus = new ArrayList<>();

    private ArrayList<TextMenu> textMenus = new ArrayList<>();

    public ArrayList<RestaurantMenuType> getMenus() {
        return this.menus;
    }
}
