package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One cover photo the user can pick for the profile; isSet is 1 for the photo currently set.
 */
public class CoverPhoto implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("is_set")
    public int isSet;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
