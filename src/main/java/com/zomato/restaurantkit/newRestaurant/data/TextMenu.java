/*
 * Models a text menu as an id, a name and a list of TextMenuCategory, each of which holds Dish
 * entries, so the data nests menu, then category, then dish. Gson maps the "text_menu_id", "name"
 * and "categories" keys. Name and categories start as "" and an empty list, while id stays null
 * when absent. Container wraps one menu under "text_menu".
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A text menu of a restaurant: its categories of dishes. Text menus arrive wrapped in Container
 * objects.
 */
public class TextMenu implements Serializable {

    /**
     * Boxed, so a missing id reads as null rather than 0. Unboxing it without a null check would
     * throw.
     */
    @Expose
    @SerializedName("text_menu_id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name = "";

    @Expose
    @SerializedName("categories")
    private ArrayList<TextMenuCategory> categories = new ArrayList<>();

    public TextMenu() {
    }

    public TextMenu(Integer id, String name, ArrayList<TextMenuCategory> categories) {
        this.id = id;
        this.name = name;
        this.categories = categories;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this menu.
     */
    public ArrayList<TextMenuCategory> getCategories() {
        return categories;
    }

    public static class Container implements Serializable {
        @Expose
        @SerializedName("text_menu")
        private TextMenu textMenu;

        public TextMenu getTextMenu() {
            return textMenu;
        }
    }
}
