/*
 * Reports the result of posting a comment as a PostCommentEventKey event, following the pending
 * status-1 event that FeedActionManagerImpl.postComment sent. Both outcomes put the local id in
 * the second slot, the same value the pending event carried.
 */
package com.zomato.reviewsFeed.feed.models

import com.zomato.commons.events.EventMessage
import com.zomato.library.mediakit.ResultCallback
import com.zomato.ui.android.snippets.network.data.PostCommentResponse

class PostCommentCallback(
    private val actionManager: FeedActionManagerImpl,
    private val commentId: String,
    private val reviewId: String
) : ResultCallback<Any?> {
    /**
     * Status 0 on success, with the server's id first: a response comment id 512 gives ("512",
     * localId, reviewId, 0).
     */
    override fun onSuccess(o: Any?) {
        val res = o as PostCommentResponse?
        actionManager.eventManager.send(
            EventMessage(
                PostCommentEventKey,
                PostCommentPayload(
                    // Server-assigned comment id, or the local id when the response has none
                    res?.response?.comment?.id?.toString().takeIf { res?.response != null && res.response?.comment != null && res.response?.comment?.id != null } ?: commentId,
                    commentId,
                    reviewId,
                    0
                )
            )
        )
    }

    /**
     * Status 2 on failure, with the local id in both slots as in the pending event.
     */
    override fun onFailure(throwable: Throwable) {
        actionManager.eventManager.send(
            EventMessage(
                PostCommentEventKey,
                PostCommentPayload(
                    commentId,
                    commentId,
                    reviewId,
                    2
                )
            )
        )
    }
}
