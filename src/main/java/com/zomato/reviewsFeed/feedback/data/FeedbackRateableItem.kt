/*
 * Base for rateable feedback posts, carrying star rating, vote rating and rate items, each left
 * null when absent.
 */
package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackRateItem
import com.zomato.ui.lib.snippets.StarRatingData

abstract class FeedbackRateableItem : FeedbackPostItem() {

    /**
     * Read from "multi_rating", a key unlike the property name.
     */
    @SerializedName("multi_rating")
    @Expose
    var starRatingData: StarRatingData? = null
        private set

    @SerializedName("feedback_voting")
    @Expose
    var voteRatingData: VoteRatingData? = null
        private set

    @SerializedName("rate_items")
    @Expose
    var rateItems: List<FeedbackRateItem>? = null
        private set

}
