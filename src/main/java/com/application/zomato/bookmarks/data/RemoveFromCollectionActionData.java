/*
 * Gson fills both public fields from their keys, and the getters return them unchanged, so either
 * is null when its key is missing.
 */
package com.application.zomato.bookmarks.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.action.ActionData;

import java.io.Serializable;

/**
 * Takes this restaurant out of the collections listed, by id, in removedCollections.
 */
public class RemoveFromCollectionActionData implements ActionData, Serializable {

    @SerializedName("res_id")
    @Expose
    public String resId;

    /**
     * All the removed collections come in this single string, which nothing here splits.
     */
    @SerializedName("removed_collections")
    @Expose
    public String removedCollections;

    public String getResId() {
        return resId;
    }

    public String getRemovedCollections() {
        return removedCollections;
    }
}
