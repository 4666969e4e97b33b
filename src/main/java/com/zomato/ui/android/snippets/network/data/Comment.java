package com.zomato.ui.android.snippets.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A comment on a review, as the server returns it after posting.
 */
public class Comment implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    public long getId() {
        return id;
    }
}
