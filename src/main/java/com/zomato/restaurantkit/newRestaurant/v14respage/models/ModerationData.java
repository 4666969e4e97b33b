/*
 * Gson model of moderation state: a flag plus an image URL and the image's height and width. The
 * instance initializer defaults them to 0 and an empty string.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModerationData implements Serializable {

    @Expose @SerializedName("is_being_moderated") public int beingModerated;
    @Expose @SerializedName("moderation_image") public String imageURL;
    @Expose @SerializedName("image_height") public int imageHeight;
    @Expose @SerializedName("image_width") public int imageWidth;

    {
        beingModerated = 0;
        imageURL = "";
        imageHeight = 0;
        imageWidth = 0;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getImageURL() {
        return imageURL;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public boolean isRestaurantModerated() {
        // Only the exact value 1 counts as moderated; 0, 2 or any other number returns false.
        return beingModerated == 1;
    }
}
