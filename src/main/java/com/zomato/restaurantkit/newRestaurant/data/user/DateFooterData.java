package com.zomato.restaurantkit.newRestaurant.data.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.io.Serializable;

/**
 * Footer text under a date field; state ("state1" or "state2") says which footer slot it fills.
 */
public class DateFooterData implements Serializable {

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("data")
    private TextData data;

    public String getState() {
        return state;
    }

    public TextData getData() {
        return data;
    }
}
