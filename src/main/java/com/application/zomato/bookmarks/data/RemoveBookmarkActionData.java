/*
 * Gson fills resId from "res_id", and the getter returns the field unchanged, so a missing key
 * gives null.
 */
package com.application.zomato.bookmarks.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.action.ActionData;

import java.io.Serializable;

/**
 * Removes the bookmark of this restaurant.
 */
public class RemoveBookmarkActionData implements ActionData, Serializable {

    /**
     * A string id, not parsed.
     */
    @SerializedName("res_id")
    @Expose
    public String resId;

    public String getResId() {
        return resId;
    }
}
