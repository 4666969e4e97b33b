/*
 * Gson fills both public fields from their keys, and the getters return them unchanged, so either
 * is null when its key is missing.
 */
package com.application.zomato.bookmarks.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.action.ActionData;

import java.io.Serializable;

/**
 * Creates a collection from the postback params, then runs actionItemData.
 */
public class CreateCollectionActionData implements ActionData, Serializable {

    /**
     * Kept as one raw string; nothing here parses it.
     */
    @SerializedName("postback_params")
    @Expose
    public String postBackParams;

    @SerializedName("action")
    @Expose
    public ActionItemData actionItemData;

    public String getPostBackParams() {
        return postBackParams;
    }

    public ActionItemData getActionItemData() {
        return actionItemData;
    }
}
