/*
 * Gson-filled holder for a review screen's title, subtitle and savings line, each a styled text
 * object; being Serializable, its non-null fields must also be serializable when the object is
 * written.
 */
package com.library.zomato.ordering.data.tips;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.TextAndColorObject;

import java.io.Serializable;

public class ReviewScreenDetails implements Serializable {

    @Expose
    @SerializedName("savings_text")
    private TextAndColorObject savingsText;

    @Expose
    @SerializedName("subtitle")
    private TextAndColorObject subtitle;

    @Expose
    @SerializedName("title")
    private TextAndColorObject title;

    /**
     * No setter exists for savingsText, so it is filled only by Gson when parsing.
     */
    public TextAndColorObject getSavingsText() {
        return savingsText;
    }

    public TextAndColorObject getSubtitle() {
        return subtitle;
    }

    public TextAndColorObject getTitle() {
        return title;
    }

    public void setSubtitle(TextAndColorObject subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(TextAndColorObject title) {
        this.title = title;
    }
}
