/*
 * One answer button parsed by Gson: an int id for the choice and its label. An id missing from the
 * JSON stays 0, so a 0 cannot be told apart from an absent id.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A feedback choice under a translated review.
 */
public class FeedbackButton implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("text")
    @Expose
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
