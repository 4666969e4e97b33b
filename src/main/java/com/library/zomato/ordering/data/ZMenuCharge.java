package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A charge the restaurant's menu declares; an "extra" charge's value is the minimum order below
 * which it applies.
 */
public class ZMenuCharge implements Serializable {

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("value")
    public double value;

    public String getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    /**
     * Wrapper matching the JSON shape {"charge": {...}}.
     */
    public static class Container implements Serializable {

        @Expose
        @SerializedName("charge")
        public ZMenuCharge charge;

        public ZMenuCharge getCharge() {
            return charge;
        }
    }
}
