/*
 * Gson fills both timing lists from the JSON. Each list starts empty, so a missing key leaves a
 * non-null list, but an explicit JSON null replaces it with null.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A restaurant's customised timings: the opening hours and the happy hours.
 */
public class TimingContainer implements Serializable {

    @SerializedName("opening_hours")
    @Expose
    private List<TimingObject> openingHours = new ArrayList<>();

    @SerializedName("happy_hours")
    @Expose
    private List<TimingObject> happyHours = new ArrayList<>();

    public List<TimingObject> getOpeningHours() {
        return openingHours;
    }

    public List<TimingObject> getHappyHours() {
        return happyHours;
    }
}
