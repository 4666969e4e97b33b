/*
 * Implements ReviewService as one shared instance that sends comment post and delete requests
 * through a client made by CommonsKitHelper.createService. The instance is built lazily on the
 * first read of instance, through a holder object. Each request is enqueued with a
 * ReviewApiCallback, which casts the untyped ResultCallback to the response type of that request.
 */
package com.zomato.library.mediakit.reviews.display.network

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.library.mediakit.ResultCallback
import com.zomato.ui.android.snippets.network.RestaurantReviewsService
import com.zomato.ui.android.snippets.network.data.PostCommentResponse
import com.zomato.zdatakit.userModals.BaseResponse

class ReviewServiceImpl private constructor() : ReviewService {

    companion object {
        /**
         * Counts constructions so that the init block can reject any construction after the first.
         */
        private var instanceCount = 0

        private val instanceLazy = lazy { SingletonHolder.instance }

        val instance: ReviewServiceImpl
            get() = instanceLazy.value
    }

    private object SingletonHolder {
        val instance = ReviewServiceImpl()
    }

    init {
        // Only the singleton holder is allowed to create an instance
        if (++instanceCount > 1) {
            throw RuntimeException(instance.javaClass.name + " already initialized")
        }
    }

    /**
     * Mutable and held by the shared instance, so assigning a new client changes every later
     * request from any caller.
     */
    var networkClient: RestaurantReviewsService = CommonsKitHelper.createService(RestaurantReviewsService::class.java)

    /** Sends the comment through [networkClient]; the result goes to [callback] via ReviewApiCallback. */
    @Suppress("UNCHECKED_CAST")
    override fun postReviewComment(reviewId: Int, comment: String, params: Map<String, String>, callback: ResultCallback<*>) {
        // The cast is unchecked because of erasure, so a callback expecting another type only
        // fails later, when the body is delivered.
        networkClient.postReviewComment(reviewId, comment, params)
            .enqueue(ReviewApiCallback(callback as ResultCallback<PostCommentResponse?>))
    }

    /** Sends the delete through [networkClient]; the result goes to [callback] via ReviewApiCallback. */
    @Suppress("UNCHECKED_CAST")
    override fun deleteReviewComment(reviewId: String, commentId: String, params: Map<String, String>, callback: ResultCallback<*>) {
        networkClient.deleteReviewComment(reviewId, commentId, params)
            .enqueue(ReviewApiCallback(callback as ResultCallback<BaseResponse.Container?>))
    }
}
