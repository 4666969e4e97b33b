/*
 * Describes a featured menu logo read from JSON: an image URL with its width and height, a title,
 * a text and a deeplink.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeaturedMenuLogo implements Serializable {

    @Expose
    @SerializedName("deeplink")
    private String deeplink;

    /**
     * Filled from the "description" key, though the field and its getter use the name text.
     */
    @SerializedName("description")
    @Expose
    private String text;

    /**
     * As an int, height stays 0 when its key is missing, and the same holds for width.
     */
    @SerializedName("image_height")
    @Expose
    public int height;

    @SerializedName("image_url")
    @Expose
    public String imageUrl;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("image_width")
    @Expose
    public int width;

    public String getDeeplink() {
        return this.deeplink;
    }

    public int getHeight() {
        return this.height;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getText() {
        return this.text;
    }

    public String getTitle() {
        return this.title;
    }

    public int getWidth() {
        return this.width;
    }
}
