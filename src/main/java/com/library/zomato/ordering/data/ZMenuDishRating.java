/*
 * Gson model for a dish rating read from JSON: a type string, a numeric value, a total ratings
 * text and four colors, for the rating text, the container background, its border and the rating
 * fill. Getters and setters each read or write their own field, with no other logic.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.ColorData;

import java.io.Serializable;

public class ZMenuDishRating implements Serializable {
    @Expose
    @SerializedName("type")
    private String type;

    /**
     * A primitive double, so when the "value" key is missing it stays 0.0 rather than null, and
     * callers cannot tell a missing rating from a real zero.
     */
    @Expose
    @SerializedName("value")
    private double value;

    /**
     * These color fields are public as well as reachable through getters and setters, so callers
     * can change them directly.
     */
    @Expose
    @SerializedName("rating_text_color")
    public ColorData ratingTextColor;

    @Expose
    @SerializedName("container_bg_color")
    public ColorData containerBgColor;

    @Expose
    @SerializedName("container_border_color")
    public ColorData containerBorderColor;

    @Expose
    @SerializedName("rating_fill_color")
    public ColorData ratingFillColor;

    /**
     * Read from the JSON key "total_rating_text", though the field and its accessors use the name
     * totalRatings.
     */
    @Expose
    @SerializedName("total_rating_text")
    private String totalRatings;

    public ColorData getContainerBgColor() {
        return containerBgColor;
    }

    public ColorData getContainerBorderColor() {
        return containerBorderColor;
    }

    public ColorData getRatingFillColor() {
        return ratingFillColor;
    }

    public ColorData getRatingTextColor() {
        return ratingTextColor;
    }

    public String getTotalRatings() {
        return totalRatings;
    }

    public String getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public void setContainerBgColor(ColorData containerBgColor) {
        this.containerBgColor = containerBgColor;
    }

    public void setContainerBorderColor(ColorData containerBorderColor) {
        this.containerBorderColor = containerBorderColor;
    }

    public void setRatingFillColor(ColorData ratingFillColor) {
        this.ratingFillColor = ratingFillColor;
    }

    public void setRatingTextColor(ColorData ratingTextColor) {
        this.ratingTextColor = ratingTextColor;
    }

    public void setTotalRatings(String totalRatings) {
        this.totalRatings = totalRatings;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
