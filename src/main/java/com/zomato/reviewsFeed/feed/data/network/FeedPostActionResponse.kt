/*
 * Reply to postActions, holding an overall status plus a list of actions, each with its own
 * status.
 */
package com.zomato.reviewsFeed.feed.data.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeedPostActionResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("actions") val actions: List<FeedPostAction>? = null
)
