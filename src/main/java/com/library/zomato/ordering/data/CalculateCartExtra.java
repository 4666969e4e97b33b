/*
 * Maps one entry of the cart response's "extras" list, holding an integer id, title, subtitle and
 * merchant text, each read from the JSON key named on its field.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CalculateCartExtra implements Serializable {

    /**
     * Read from "extras_id", so the field name differs from the key. It stays 0 when the key is
     * absent.
     */
    @Expose
    @SerializedName("extras_id")
    private int extraId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    @Expose
    @SerializedName("merchant_text")
    private String merchantText;

    public int getExtraId() {
        return extraId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
