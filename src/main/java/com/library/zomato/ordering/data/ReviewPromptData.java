/*
 * Holds what a review prompt needs: a heading, help text, an image link, and the texts of its
 * positive and negative choices, all read from JSON. A restaurant and a rating carry no Gson
 * annotations and are set in code. isReady reports whether all five text fields are non-empty.
 */
package com.library.zomato.ordering.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.io.Serializable;

public class ReviewPromptData implements Serializable{

    @Expose
    @SerializedName("negative_text")
    public String negativeText;

    @Expose
    @SerializedName("positive_text")
    public String positiveText;

    @Expose
    @SerializedName("heading")
    public String titleString;

    @Expose
    @SerializedName("help_text")
    public String copyString;

    @Expose
    @SerializedName("image_url")
    public String restaurantImageUrl;

    public RestaurantCompact getRestaurantCompact() {
        return restaurantCompact;
    }

    public void setRestaurantCompact(RestaurantCompact restaurantCompact) {
        this.restaurantCompact = restaurantCompact;
    }

    /**
     * Carries no SerializedName, unlike the text fields, and is filled through
     * setRestaurantCompact or direct assignment.
     */
    public RestaurantCompact restaurantCompact;

    public float getRestaurantRating() {
        return restaurantRating;
    }

    public void setRestaurantRating(float restaurantRating) {
        this.restaurantRating = restaurantRating;
    }

    public float restaurantRating;

    public String getRestaurantImageUrl() {
        return restaurantImageUrl;
    }

    public String getTitleString() {
        return titleString;
    }

    public String getCopyString() {
        return copyString;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public void setRestaurantImageUrl(String restaurantImageUrl) {
        this.restaurantImageUrl = restaurantImageUrl;
    }

    public ReviewPromptData() {

    }

    /**
     * Fills four fields but leaves positiveText and negativeText null, so isReady stays false
     * until those public fields are assigned.
     */
    public ReviewPromptData(String restaurantImageUrl, String titleString, float restaurantRating, String copyString) {
        this.restaurantImageUrl = restaurantImageUrl;
        this.titleString = titleString;
        this.restaurantRating = restaurantRating;
        this.copyString = copyString;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }


    public void setCopyString(String copyString) {
        this.copyString = copyString;
    }

    public boolean isReady() {
        // TextUtils.isEmpty treats null and "" alike, so one missing or empty field makes the
        // result false; for example, all five set but negativeText as "" gives false.
        if (TextUtils.isEmpty(restaurantImageUrl) || TextUtils.isEmpty(titleString) || TextUtils.isEmpty(copyString)
                || TextUtils.isEmpty(positiveText) || TextUtils.isEmpty(negativeText)) {
            return false;
        } else {
            return true;
        }
    }
}
