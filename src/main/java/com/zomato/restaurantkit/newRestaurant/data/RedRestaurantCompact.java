package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The restaurant block of the unlock pages: rating text, cost for two, locality, featured image
 * and whether it delivers now (only 1 reads as true).
 */
public class RedRestaurantCompact implements Serializable {

    @Expose
    @SerializedName("red_rating_text")
    private String redRatingText;

    @Expose
    @SerializedName("average_cost_for_two")
    private String averageCostOfTwo;

    @Expose
    @SerializedName("is_delivering_now")
    private int isDeliveringNow;

    @Expose
    @SerializedName("locality_verbose")
    private String localityVerbose;

    @Expose
    @SerializedName("featured_image")
    private String featuredImage;

    public String getRedRatingText() {
        return redRatingText;
    }

    public String getAverageCostOfTwo() {
        return averageCostOfTwo;
    }

    public boolean isDeliveringNow() {
        return isDeliveringNow == 1;
    }

    public String getLocalityVerbose() {
        return localityVerbose;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }
}
