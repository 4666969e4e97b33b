/*
 * Serializable comment-post data; status is 1 before the request, 0 after success, 2 after
 * failure.
 */
package com.zomato.reviewsFeed.feed.models

import java.io.Serializable

data class PostCommentPayload(
    val commentId: String,
    val dummyId: String,
    val reviewId: String,
    val status: Int
) : Serializable
