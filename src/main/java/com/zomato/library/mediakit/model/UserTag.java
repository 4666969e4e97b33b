package com.zomato.library.mediakit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user who can be tagged in a review. Kept in Java: Kotlin callers read both
 * {@code tag.name} and {@code tag.getName()}.
 */
public class UserTag implements Serializable {
    @SerializedName("user_id")
    @Expose
    private int uid;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("thumb_image")
    @Expose
    private String thumbUrl;

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
