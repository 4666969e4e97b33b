package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A text with the colour (a colour string such as "#FF0000") to show it in.
 */
public class TextAndColorObject implements Serializable {

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("color")
    @Expose
    private String color;

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }
}
