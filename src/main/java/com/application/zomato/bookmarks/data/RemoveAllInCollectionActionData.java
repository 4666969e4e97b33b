/*
 * Gson fills the public field from "collection_id", and the getter returns it unchanged, so a
 * missing key gives null.
 */
package com.application.zomato.bookmarks.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.action.ActionData;

import java.io.Serializable;

/**
 * Empties the collection with this id.
 */
public class RemoveAllInCollectionActionData implements ActionData, Serializable {

    /**
     * A string, not parsed into a number.
     */
    @SerializedName("collection_id")
    @Expose
    public String collectionId;

    public String getCollectionId() {
        return collectionId;
    }
}
