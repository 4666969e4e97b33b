/*
 * Describes one cart line as read by Gson from item_name, cost, display_cost and type, with plain
 * getters and setters over public fields.
 */
package com.application.zomato.red.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedCartItem implements Serializable{
    /**
     * Each field starts with an initial value, and Gson creates the object through its no-argument
     * constructor, so a key missing from the JSON leaves that initial value in place instead of
     * null.
     */
    @SerializedName("item_name")
    @Expose
    public String itemName = "";

    @SerializedName("cost")
    @Expose
    public double cost = 0.0;

    /**
     * Kept separately from cost, so setting one never changes the other.
     */
    @SerializedName("display_cost")
    @Expose
    public String displayCost = "";

    @SerializedName("type")
    @Expose
    public String type = "";


    public String getType() {
        return type;
    }

    public double getCost() {
        return cost;
    }

    public String getDisplayCost() {
        return displayCost;
    }

    public String getItemName() {
        return itemName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setDisplayCost(String displayCost) {
        this.displayCost = displayCost;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
