/*
 * Gson reads both values into public fields, and the getters return those fields unchanged, so
 * either can be null.
 */
package com.application.zomato.bookmarks.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.ToastType2ActionData;
import com.zomato.ui.atomiclib.data.action.ActionData;

import java.io.Serializable;

/**
 * Saves a restaurant to the collections the postback params name; the toast confirms it.
 */
public class SaveToCollectionActionData implements ActionData, Serializable {

    /**
     * One raw string, passed on exactly as it came.
     */
    @SerializedName("postback_params")
    @Expose
    public String postBackParams;

    /**
     * Parsed into ToastType2ActionData; this class only holds the toast and never shows it.
     */
    @SerializedName("toast")
    @Expose
    public ToastType2ActionData toastSnippet;

    public String getPostBackParams() {
        return postBackParams;
    }

    public ToastType2ActionData getToastSnippet() {
        return toastSnippet;
    }
}
