/*
 * Gson model with three string fields, emoji, subtitle and title, each read from the JSON key of
 * the same name. A key absent from the JSON leaves its field null. Getters and setters read and
 * write the fields directly.
 */
package com.library.zomato.ordering.crystal.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Popup {

    @Expose
    @SerializedName("emoji")
    private String mEmoji;
    @Expose
    @SerializedName("subtitle")
    private String mSubtitle;
    @Expose
    @SerializedName("title")
    private String mTitle;

    public String getEmoji() {
        return mEmoji;
    }

    public void setEmoji(String emoji) {
        mEmoji = emoji;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public void setSubtitle(String subtitle) {
        mSubtitle = subtitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

}
