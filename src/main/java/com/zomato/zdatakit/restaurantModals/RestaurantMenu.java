/*
 * Holds one menu page as a thumbnail URL and a full image URL. Container maps the "page" key of a
 * response onto it.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RestaurantMenu implements Serializable {

    /**
     * Kept under this spelling in the field, getter and setter alike. Renaming it means changing
     * all three, while the JSON key "thumb_url" stays the same.
     */
    @Expose
    @SerializedName("thumb_url")
    public String thmubUrl;

    @Expose
    @SerializedName("url")
    public String url;

    public RestaurantMenu() {
    }

    public String getThmubUrl() {
        return this.thmubUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public void setThmubUrl(String thmubUrl) {
        this.thmubUrl = thmubUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Wrapper for one menu page. restaurantMenu is null when the "page" key is absent.
     */
    public static class Container implements Serializable {

        @Expose
        @SerializedName("page")
        public RestaurantMenu restaurantMenu;

        public Container() {
        }

        public RestaurantMenu getRestaurantMenu() {
            return this.restaurantMenu;
        }

        public void setRestaurantMenu(RestaurantMenu restaurantMenu) {
            this.restaurantMenu = restaurantMenu;
        }
    }
}
