/*
 * Holds a profile picture's large and thumb image strings plus a flag for whether a thumb exists,
 * all read from JSON. Only large has a setter.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfilePic implements Serializable {
    @Expose
    @SerializedName("large")
    public String large;
    @Expose
    @SerializedName("thumb")
    public String thumb;
    /**
     * As a primitive boolean, the flag is false when its key is missing.
     */
    @Expose
    @SerializedName("thumb_exists")
    public boolean thumbExists;

    public String getLarge() {
        return large;
    }

    public String getThumb() {
        return thumb;
    }

    public boolean isThumbExists() {
        return thumbExists;
    }

    public void setLarge(String large) {
        this.large = large;
    }
}
