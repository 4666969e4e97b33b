/*
 * Carries out feed actions, publishing the expected outcome on the shared event manager before the
 * network result is known. Likes and follows go through performPostAction, which awaits the repo
 * and runs a failure callback that sends a reverting event. Comment post and delete skip the repo:
 * they publish an upload Observable and call the review network service. The comment callbacks
 * then send the final event through the public eventManager.
 */
package com.zomato.reviewsFeed.feed.models

import com.zomato.commons.events.EventManager2
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.mediakit.reviews.display.network.ReviewNetworkHelper
import com.zomato.library.mediakit.reviews.display.network.ReviewResponseCallback
import com.zomato.library.mediakit.reviews.display.network.ReviewUploadCallback
import com.zomato.reviewsFeed.feed.data.network.FeedPostAction
import com.zomato.reviewsFeed.feed.data.network.FeedPostActionParams
import com.zomato.reviewsFeed.feed.data.network.FeedPostActionParamsPostId
import com.zomato.reviewsFeed.feed.data.network.FeedPostActionParamsUserId
import com.zomato.reviewsFeed.feed.data.network.FeedPostActionRequest
import com.zomato.reviewsFeed.feed.data.network.FeedPostActionResponse
import com.zomato.reviewsFeed.feed.data.repo.FeedActionRepo
import com.zomato.ui.android.snippets.network.observable.Observable
import com.zomato.ui.android.snippets.network.observable.UploadManagerObservable

class FeedActionManagerImpl(
    private val repo: FeedActionRepo,
    val eventManager: EventManager2
) : FeedActionManager {

    override suspend fun likePost(postId: String, isLiked: Boolean) {
        // Toggle the state right away and revert it if the action fails
        eventManager.send(
            EventMessage(
                FeedRefreshEvent,
                LikePostPayload(postId, !isLiked, if (isLiked) -1 else 1)
            )
        )
        // Only a failure callback is passed, so a successful action sends nothing more and the
        // toggled state stands. Example: isLiked = true first sends (postId, false, -1), then on
        // failure (postId, true, 1), cancelling the count change.
        performPostAction(
            if (isLiked) "ACTION_POST_UNLIKE" else "ACTION_POST_LIKE",
            FeedPostActionParamsPostId(postId),
            null,
            onFailure = {
                eventManager.send(
                    EventMessage(
                        FeedRefreshEvent,
                        LikePostPayload(postId, isLiked, if (isLiked) 1 else -1)
                    )
                )
            }
        )
    }

    override suspend fun followUser(userId: String, isFollowing: Boolean) {
        // Same optimistic pattern as likePost but on FeedUpdateEvent: isFollowing = false first
        // sends (userId, true, 1) and, if the follow fails, (userId, false, -1).
        eventManager.send(
            EventMessage(
                FeedUpdateEvent,
                FollowPersonPayload(userId, !isFollowing, if (isFollowing) -1 else 1)
            )
        )
        performPostAction(
            if (isFollowing) "ACTION_USER_UNFOLLOW" else "ACTION_USER_FOLLOW",
            FeedPostActionParamsUserId(userId),
            null,
            onFailure = {
                eventManager.send(
                    EventMessage(
                        FeedUpdateEvent,
                        FollowPersonPayload(userId, isFollowing, if (isFollowing) 1 else -1)
                    )
                )
            }
        )
    }

    override fun postComment(comment: String, reviewId: String, commentId: String) {
        // A reviewId that is not an integer makes the whole call a no-op, with no event, no upload
        // notice and no request.
        reviewId.toIntOrNull()?.let {
            // Pending event with status 1 and the local id in both id slots; PostCommentCallback
            // later sends status 0 or 2 for the same ids.
            eventManager.send(
                EventMessage(
                    PostCommentEventKey,
                    PostCommentPayload(commentId, commentId, reviewId, 1)
                )
            )

            val callback = PostCommentCallback(this, commentId, reviewId)

            val observable: Observable = Observable(
                800,
                it,
                "",
                null
            )
            UploadManagerObservable.publishEvent(observable)

            // The request result reaches PostCommentCallback through ReviewUploadCallback, which
            // also gets the numeric review id.
            ReviewNetworkHelper.getService()
                .postReviewComment(it, comment, NetworkUtils.getLocaleParams(), ReviewUploadCallback(it, callback))
        }
    }

    /**
     * Goes straight to the repo and, unlike the other actions, sends no event.
     */
    override suspend fun updateCommentStatus(commentId: String, reviewId: String, status: String) {
        repo.editCommentAction(commentId, reviewId, status)
    }

    override fun deleteComment(commentId: String, reviewId: String) {
        // Unlike postComment, nothing is sent before the request; the only event comes from
        // DeleteCommentCallback.
        reviewId.toIntOrNull()?.let {
            val callback = DeleteCommentCallback(this, commentId, reviewId)

            // commentId must be numeric, since toInt throws NumberFormatException otherwise. The
            // review id is passed as it.toString(), so "007" becomes "7", while the callback keeps
            // the original string.
            val observable: Observable = Observable(
                802,
                commentId.toInt(),
                it.toString(),
                null
            )
            UploadManagerObservable.publishEvent(observable)

            ReviewNetworkHelper.getService()
                .deleteReviewComment(
                    it.toString(),
                    commentId,
                    NetworkUtils.getLocaleParams(),
                    ReviewResponseCallback(it, callback, commentId)
                )
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private suspend fun performPostAction(
        type: String,
        actionParams: FeedPostActionParams?,
        onSuccess: ((FeedPostActionResponse?) -> Unit)?,
        onFailure: (() -> Unit)?
    ) {
        val payload = FeedPostActionRequest(
            FeedPostAction(
                type,
                actionParams
            )
        )
        val resource = repo.performPostAction(payload)
        // onFailure runs on ERROR, on a top-level "failure" or on a first action reporting
        // "failure". onSuccess runs only when both levels say "success". Any other combination,
        // such as a loading status or an unrecognised string, runs neither.
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                when (resource.data?.status) {
                    "success" -> {
                        when (resource.data?.actions?.let { ListUtils2.getItemOrNull(0, it) }?.status) {
                            "success" -> onSuccess?.invoke(resource.data)
                            "failure" -> onFailure?.invoke()
                        }
                    }

                    "failure" -> {
                        onFailure?.invoke()
                    }
                }
            }

            Resource.Status.ERROR -> onFailure?.invoke()
            else -> {}
        }
    }
}
