/*
 * Serializable delete result, whose status DeleteCommentCallback sets to "success" or "failed".
 */
package com.zomato.reviewsFeed.feed.models

import java.io.Serializable

data class DeleteCommentPayload(
    val commentId: String,
    val reviewId: String,
    val status: String
) : Serializable
