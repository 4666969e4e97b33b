package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Where a booking was heard of, one choice of the add-booking form.
 */
public class Sources implements Serializable {

    @Expose
    @SerializedName("source_id")
    private int sourceId;

    @Expose
    @SerializedName("source_name")
    private String sourceName;

    public int getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }
}
