/*
 * Base for feedback posts, adding a post id and a postback params string read from JSON; unlike
 * the subclass fields, these have public setters.
 */
package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

abstract class FeedbackPostItem : BaseTrackingData() {

    @SerializedName("post_id")
    @Expose
    var postId: String? = null

    @SerializedName("postback_params")
    @Expose
    var postbackParams: String? = null

}
