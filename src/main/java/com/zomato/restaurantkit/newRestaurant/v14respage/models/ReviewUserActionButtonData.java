package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Review button: whether the user has already reviewed the restaurant.
 */
@Keep
public class ReviewUserActionButtonData extends BaseUserActionButtonData {

    @Expose @SerializedName("reviewed") private Boolean reviewed;

    public Boolean getReviewed() {
        return reviewed;
    }
}
