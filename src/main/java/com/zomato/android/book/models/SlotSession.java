package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A named part of the day (lunch, dinner) that time slots are grouped under.
 */
public class SlotSession implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    // JSON key from the member's name (a guess).
    @Expose
    @SerializedName("label")
    private String label;

    public String getLabel() {
        return label;
    }
}
