/*
 * JSON-mapped data class for one feed post, holding its post, review, restaurant and experience
 * ids, tracking data, comment count and a list of child snippet responses. Every parameter has a
 * default, so Kotlin generates a no-arg constructor. A key missing from the JSON therefore keeps
 * its default: null for the ids and items, and 0 for the comment count.
 */
package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData

data class FeedPostData(
    @Expose @SerializedName("post_id")
    val postId: String? = null,
    @Expose @SerializedName("review_id")
    val reviewId: String? = null,
    @Expose @SerializedName("res_id")
    val resId: String? = null,
    @Expose @SerializedName("experience_id")
    val experienceId: String? = null,
    @Expose @SerializedName("track_data")
    val trackData: String? = null,
    @Expose @SerializedName("total_comments_count")
    val commentCount: Int = 0,
    @Expose @SerializedName("items")
    val items: List<SnippetResponseData>? = null
) : BaseSnippetData() {
    /**
     * Prints all seven properties in declaration order. The items list is rendered through its own
     * toString, so output grows with the number of child snippets.
     */
    override fun toString(): String {
        return buildString {
            append("FeedPostData(postId=$postId, ")
            append("reviewId=$reviewId, ")
            append("resId=$resId, ")
            append("experienceId=$experienceId, ")
            append("trackData=$trackData, ")
            append("commentCount=$commentCount, ")
            append("items=$items)")
        }
    }
}
