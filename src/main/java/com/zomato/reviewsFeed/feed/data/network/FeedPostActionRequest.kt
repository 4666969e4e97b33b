/*
 * Wrapper that serialises a single FeedPostAction under the actions key.
 */
package com.zomato.reviewsFeed.feed.data.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeedPostActionRequest(
    @Expose @SerializedName("actions") val actions: FeedPostAction? = null
)
