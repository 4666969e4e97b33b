/*
 * Gson model of a block of review tags under one title. Each Tag is itself a FeedbackPostItem, so
 * it carries its own post fields next to its display text, selection flag and active colours.
 */
package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A titled set of review tags; each tag is posted back with its own post id.
 */
class FeedbackPOReviewTags : FeedbackPostItem() {

    @SerializedName("title")
    @Expose
    var title: TextData? = null
        /**
         * Private setters: only Gson fills these fields, and other code reads them.
         */
        private set

    @SerializedName("items")
    @Expose
    var items: List<Tag>? = null
        private set

    /**
     * Extending FeedbackPostItem gives every tag the post fields that the block also has.
     */
    class Tag : FeedbackPostItem() {

        @SerializedName("title")
        @Expose
        var title: TextData? = null
            private set

        @SerializedName("is_selected")
        @Expose
        var isSelected: Boolean? = null
            /**
             * Nullable: a tag whose JSON has no is_selected key reads as null, not false.
             */
            private set

        @SerializedName("active_bg_color")
        @Expose
        var activeBgColor: ColorData? = null
            /**
             * Only the colours for the selected state are sent; the tag data holds nothing for the
             * unselected look.
             */
            private set

        @SerializedName("active_text_color")
        @Expose
        var activeTextColor: ColorData? = null
            private set

        @SerializedName("active_border_color")
        @Expose
        var activeBorderColor: ColorData? = null
            private set
    }
}
