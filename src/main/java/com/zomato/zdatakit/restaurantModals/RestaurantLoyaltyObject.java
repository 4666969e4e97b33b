/*
 * Read-only loyalty badge with an image URL and a styled title, both filled by Gson.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RestaurantLoyaltyObject implements Serializable {

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("title")
    private TextAndColorObject title;

    public RestaurantLoyaltyObject() {
    }

    public String getImage() {
        return this.image;
    }

    public TextAndColorObject getTitle() {
        return this.title;
    }
}
