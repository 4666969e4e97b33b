/*
 * Pairs a filter's text with an image URL, both read from JSON into public fields that also have
 * getters.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenericFilter implements Serializable
{
    @Expose
    @SerializedName("image_url")
    public String imageurl;

    @Expose
    @SerializedName("text")
    public String text;

    public String getImageurl() {
        return imageurl;
    }

    public String getText() {
        return text;
    }
}
