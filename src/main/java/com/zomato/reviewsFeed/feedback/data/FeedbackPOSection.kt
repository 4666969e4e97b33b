/*
 * Gson-parsed feedback section with a title, a subtitle and a list of feedback items, plus the
 * post id and postback params inherited from FeedbackPostItem.
 */
package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

class FeedbackPOSection : FeedbackPostItem() {

    @SerializedName("subtitle")
    @Expose
    var subtitle: TextData? = null
        private set

    @SerializedName("title")
    @Expose
    var title: TextData? = null
        private set

    @SerializedName("items")
    @Expose
    var items: List<FeedbackItem>? = null
        private set

    /**
     * Nullable, so a payload without "is_expanded" leaves null, which callers can tell apart from
     * false.
     */
    @SerializedName("is_expanded")
    @Expose
    var isExpanded: Boolean? = null
        private set

    @SerializedName("should_hide")
    @Expose
    var shouldHide: Boolean? = null
        private set

}
