/*
 * Gson model for one restaurant tip: its text, an optional thumbnail with an existence flag, the
 * author's name and id, and the id of the related review. The Container nests a tip under the
 * "tip" key, which is the element shape of Restaurant's tipContainers and the form that
 * Restaurant.setTips and getTips convert to and from.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;

import java.io.Serializable;

public class RestaurantTip implements Serializable {


    @Expose
    @SerializedName(value = "text")
    public String text;

    @Expose
    @SerializedName(value = "thumb")
    public String thumb;

    /**
     * Stored independently of thumb; nothing in this class keeps the flag and the thumb value
     * consistent.
     */
    @Expose
    @SerializedName(value = "thumb_exists")
    public boolean thumbExists;

    @Expose
    @SerializedName(value = "user_name")
    public String userName;

    @Expose
    @SerializedName(value = "user_id")
    public int userId;

    @Expose
    @SerializedName(value = "review_id")
    public int reviewId;

    public String getText() {
        // Turns a null text into an empty string, so callers can use it without a null check;
        // getThumb has no such guard.
        return Strings.nullToEmpty(text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUserName() {
        // Like getText, maps a missing user name to an empty string.
        return Strings.nullToEmpty(userName);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isThumbExists() {
        return thumbExists;
    }

    public void setThumbExists(boolean thumbExists) {
        this.thumbExists = thumbExists;
    }

    public int getReviewId() {
        return reviewId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }

    public static class Container implements Serializable {
        @Expose
        @SerializedName(value = "tip")
        public RestaurantTip tip;

        public RestaurantTip getTip() {
            return tip;
        }

        public void setTip(RestaurantTip tip) {
            this.tip = tip;
        }
    }

}
