/*
 * Holds the text and link a restaurant share sends. Gson fills both exposed fields from share_text
 * and share_url, and each getter returns null when its key is absent.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What sharing a restaurant sends: its text and its link.
 */
public class RestaurantShareInfo implements Serializable {

    @SerializedName("share_text")
    @Expose
    private String shareText;

    @SerializedName("share_url")
    @Expose
    private String shareUrl;

    public String getShareText() {
        return shareText;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
