package com.zomato.library.mediakit.reviews.display.network

import com.zomato.library.mediakit.ResultCallback

/**
 * The review network service: comment calls that report to a [ResultCallback] (FeedActionManagerImpl
 * passes ReviewUploadCallback for a post and ReviewResponseCallback for a delete).
 */
interface ReviewService {

    /** Posts [comment] on review [reviewId]; the callback gets the PostCommentResponse (or null). */
    fun postReviewComment(reviewId: Int, comment: String, params: Map<String, String>, callback: ResultCallback<*>)

    /** Deletes comment [commentId] of review [reviewId]; the callback gets the BaseResponse.Container (or null). */
    fun deleteReviewComment(reviewId: String, commentId: String, params: Map<String, String>, callback: ResultCallback<*>)
}
