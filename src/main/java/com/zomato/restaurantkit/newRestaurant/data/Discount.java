/*
 * Models one discount offer: code, description, provider, summary, terms, id, restaurant id, and
 * start and last dates kept as strings. Container matches JSON that wraps the offer under
 * "discount". String fields default to empty and int fields to 0, so a missing key reads as "" or
 * 0 rather than null.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Discount implements Serializable {

    public static class Container implements Serializable {
        @Expose
        @SerializedName("discount")
        public Discount discount;

        public Discount getDiscount() {
            return this.discount;
        }

        public void setDiscount(Discount discount) {
            this.discount = discount;
        }
    }

    @Expose
    @SerializedName("code")
    public String code = "";

    @Expose
    @SerializedName("description")
    public String description = "";

    @Expose
    @SerializedName("id")
    public int id = 0;

    /**
     * Read from "lastdate", with no underscore, as is "startdate" below. lastDate, summary and
     * terms have no accessors and are read through their public fields.
     */
    @Expose
    @SerializedName("lastdate")
    public String lastDate = "";

    @Expose
    @SerializedName("provider")
    public String provider = "";

    /**
     * Filled from the "restaurant_id" key, while the field and its accessors use the shorter name
     * resId.
     */
    @Expose
    @SerializedName("restaurant_id")
    public int resId = 0;

    @Expose
    @SerializedName("startdate")
    public String startDate = "";

    @Expose
    @SerializedName("summary")
    public String summary = "";

    @Expose
    @SerializedName("terms")
    public String terms = "";

    public String getCode() {
        return this.code;
    }

    public String getDescription() {
        return this.description;
    }

    public int getId() {
        return this.id;
    }

    public String getProvider() {
        return this.provider;
    }

    public int getResId() {
        return this.resId;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
