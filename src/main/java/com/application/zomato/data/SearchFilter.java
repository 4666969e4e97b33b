/*
 * Describes one search filter as mapped from JSON, with display fields (title, icon, colour,
 * image), an ordering number and a bank-offer flag stored as an int. Title and icon pass through
 * Strings.sanitize on read, while the other strings are returned as stored. Container wraps a
 * single filter under "search_filter".
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;

import java.io.Serializable;

public class SearchFilter implements Serializable {

    @Expose
    @SerializedName("order")
    public int order;

    @Expose
    @SerializedName("title")
    public String title = "";

    @Expose
    @SerializedName("key")
    public String key = "";

    @Expose
    @SerializedName("icon")
    public String icon = "";

    @Expose
    @SerializedName("color")
    public String color = "";

    @Expose
    @SerializedName("image")
    public String imageUrl = "";

    /**
     * Stored as an int to match the response; isBankOffer and setBankOffer convert it to and from
     * a boolean.
     */
    @Expose
    @SerializedName("bank_offer")
    public int bankOffer = 0;

    public String getColor() {
        return color;
    }

    public String getIcon() {
        return Strings.sanitize(icon);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getKey() {
        return key;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return Strings.sanitize(title);
    }

    /**
     * Only exactly 1 counts as true; any other value, such as 2 or -1, reads as false.
     */
    public boolean isBankOffer() {
        if(bankOffer==1)
            return true;
        else
            return false;
    }

    /**
     * Writes only 1 or 0, so a value set here round-trips through isBankOffer.
     */
    public void setBankOffer(boolean isBankOffer) {
        if(isBankOffer)
            this.bankOffer = 1;
        else
            this.bankOffer = 0;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class Container implements Serializable{

        @Expose
        @SerializedName("search_filter")
        public SearchFilter searchfilter;

        public SearchFilter getSearchfilter() {
            return searchfilter;
        }

    }
}
