package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The reasons asked for after a seated prompt, under a heading, and whether to ask for them at all.
 */
public class ReasonPopUp implements Serializable {

    @Expose
    @SerializedName("heading")
    private String heading;

    @Expose
    @SerializedName("reasons")
    private List<Reason> reasons;

    @Expose
    @SerializedName("show_popup")
    private int showPopup;

    public String getHeading() {
        return heading;
    }

    public List<Reason> getReasons() {
        return reasons;
    }

    public boolean shouldShowPopup() {
        return showPopup == 1;
    }
}
