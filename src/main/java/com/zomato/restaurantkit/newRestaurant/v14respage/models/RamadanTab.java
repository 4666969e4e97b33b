/*
 * Gson model of one tab with a title, an integer price, a description and a list of subtabs, each
 * nested in a RamadanSubTab.Container as in the JSON. The subtab getter and setter convert between
 * that wrapped list and plain RamadanSubTab objects, and the price getter and setter work with
 * text.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RamadanTab implements Serializable {
    @Expose @SerializedName("title") public String title;
    @Expose @SerializedName("price") public int price;
    @Expose @SerializedName("description") public String description;
    @Expose @SerializedName("subtabs") public ArrayList<RamadanSubTab.Container> ramadanSubTabContainers;

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored int as text, so 250 becomes "250" and an absent price reads as "0".
     */
    public String getPrice() { return String.valueOf(price); }

    public ArrayList<RamadanSubTab> getRamadanSubTabs() {
        ArrayList<RamadanSubTab> ramadanSubTabs = new ArrayList<>();
        // A null container list yields an empty list, and a container holding no subtab adds a
        // null entry.
        if (ramadanSubTabContainers != null)
            for (RamadanSubTab.Container container : ramadanSubTabContainers)
                ramadanSubTabs.add(container.getSubTab());
        return ramadanSubTabs;
    }

    public String getTitle() { return title; }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrice(String price) {
        // Integer.valueOf throws NumberFormatException for null or for non-numeric text such as
        // "250.00".
        this.price = Integer.valueOf(price);
    }

    public void setRamadanSubTabs(ArrayList<RamadanSubTab> ramadanSubTabs) {
        // Reuses the existing list after clearing it, so null or empty input leaves an empty list
        // rather than null.
        if (ramadanSubTabContainers == null) {
            ramadanSubTabContainers = new ArrayList<>();
        } else {
            ramadanSubTabContainers.clear();
        }
        if (ramadanSubTabs != null && !ramadanSubTabs.isEmpty()) {
            for (RamadanSubTab ramadanSubTab : ramadanSubTabs) {
                RamadanSubTab.Container container = new RamadanSubTab.Container();
                container.setSubTab(ramadanSubTab);
                ramadanSubTabContainers.add(container);
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class Container implements Serializable {
        @Expose @SerializedName("tab") public  RamadanTab tab;

        public RamadanTab getTab() {
            return tab;
        }

        public void setTab(RamadanTab tab) {
            this.tab = tab;
        }
    }
}
