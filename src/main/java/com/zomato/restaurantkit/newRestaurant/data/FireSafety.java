/*
 * Holds a fire safety block read from JSON: a title, description, link text, icon and a
 * RestaurantMenuType of documents.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FireSafety implements Serializable {
    /**
     * The fire_safety_ prefix of the JSON keys is dropped in the field names. The three texts can
     * be replaced through setters, while icon has only a getter.
     */
    @SerializedName("fire_safety_description")
    @Expose
    private String description;

    @SerializedName("documents")
    @Expose
    private RestaurantMenuType documents;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("fire_safety_link_text")
    @Expose
    private String linkText;

    @SerializedName("fire_safety_title")
    @Expose
    private String title;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
