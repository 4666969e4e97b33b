/*
 * Gson model for one post action. params is typed Any, so any params object, such as the
 * FeedPostActionParams subclasses, serialises under it.
 */
package com.zomato.reviewsFeed.feed.data.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeedPostAction(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("params") val params: Any? = null,
    @Expose @SerializedName("id") val id: Int = 0,
    @Expose @SerializedName("status") val status: String? = null
)
