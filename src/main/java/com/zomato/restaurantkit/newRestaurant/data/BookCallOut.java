/*
 * Holds a call-out's button text, description and title read from JSON. The title field is filled
 * from the "heading" key, and nothing but deserialization sets these fields.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookCallOut implements Serializable {
    @SerializedName("button_text")
    @Expose
    private String buttonText;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("heading")
    @Expose
    private String title;

    public String getButtonText() {
        return this.buttonText;
    }

    public String getDescription() {
        return this.description;
    }

    public String getTitle() {
        return this.title;
    }
}
