/*
 * Action params that name the target post, serialised under post_id.
 */
package com.zomato.reviewsFeed.feed.data.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeedPostActionParamsPostId(
    @Expose @SerializedName("post_id") val postId: String? = null
): FeedPostActionParams()
