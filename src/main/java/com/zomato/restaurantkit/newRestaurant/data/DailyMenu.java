/*
 * Models a daily menu: its id, name, description, cost and date strings, plus dishes, which the
 * JSON nests as Dish.Container wrappers. Container matches a payload that holds the menu under
 * "daily_menu". getDishes unwraps the stored list into plain Dish objects on demand, so the
 * wrapped list remains the stored form.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class DailyMenu implements Serializable {

    @Expose
    @SerializedName("cost")
    public String cost = "";

    @Expose
    @SerializedName("dishes")
    public ArrayList<Dish.Container> dishContainers = new ArrayList<>();

    @Expose
    @SerializedName("daily_menu_id")
    public int id = 0;

    @Expose
    @SerializedName("name")
    public String name = "";

    @Expose
    @SerializedName("description")
    public String description = "";

    @Expose
    @SerializedName("end_date")
    public String endDate = "";

    @Expose
    @SerializedName("start_date")
    public String startDate = "";

    public static class Container implements Serializable {
        @Expose
        @SerializedName("daily_menu")
        public DailyMenu dailyMenu;

        public DailyMenu getDailyMenu() {
            return this.dailyMenu;
        }

        public void setDailyMenu(DailyMenu dailyMenu) {
            this.dailyMenu = dailyMenu;
        }
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Builds a fresh list on each call by calling getDish on every container in order, so edits to
     * the result don't change dishContainers. For example, two containers give a two-element list.
     * A null container element throws NullPointerException rather than being skipped.
     */
    public ArrayList<Dish> getDishes() {
        ArrayList<Dish> arrayList = new ArrayList<>();
        Iterator it = this.dishContainers.iterator();
        while (it.hasNext()) {
            arrayList.add(((Dish.Container) it.next()).getDish());
        }
        return arrayList;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
