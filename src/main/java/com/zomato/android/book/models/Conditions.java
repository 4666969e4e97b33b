package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One booking condition of a restaurant; isAvailable is 1 when it is met, 0 otherwise.
 */
public class Conditions implements Serializable {

    @Expose
    @SerializedName("text")
    private String text;

    @Expose
    @SerializedName("is_available")
    private int isAvailable;

    public String getText() {
        return text;
    }

    public int getIsAvailable() {
        return isAvailable;
    }
}
