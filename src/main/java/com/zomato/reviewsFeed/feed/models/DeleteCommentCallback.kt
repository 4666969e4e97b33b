/*
 * Turns the outcome of a comment delete request into one DeleteCommentEventKey event on the action
 * manager's event manager, carrying the comment and review ids given at construction. Success
 * sends status "success" and failure sends "failed".
 */
package com.zomato.reviewsFeed.feed.models

import com.zomato.commons.events.EventMessage
import com.zomato.library.mediakit.ResultCallback
import com.zomato.zdatakit.userModals.BaseResponse

class DeleteCommentCallback(
    private val actionManager: FeedActionManagerImpl,
    private val commentId: String,
    private val reviewId: String
) : UpdateCommentCallback {
    /**
     * Any result reaching here counts as success, and the ids in the event come from construction,
     * not from the response.
     */
    override fun onSuccess(o: Any?) {
        val response = o as BaseResponse.Container?
        actionManager.eventManager.send(
            EventMessage(
                DeleteCommentEventKey,
                DeleteCommentPayload(commentId, reviewId, "success")
            )
        )
    }

    override fun onFailure(e: Throwable) {
        actionManager.eventManager.send(
            EventMessage(
                DeleteCommentEventKey,
                DeleteCommentPayload(commentId, reviewId, "failed")
            )
        )
    }

}
