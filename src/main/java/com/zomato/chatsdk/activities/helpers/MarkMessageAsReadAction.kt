/*
 * Hands one internal message id to the view model's enqueueMessageForFlush. Nothing is queued when
 * the fragment has no view model.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment

internal class MarkMessageAsReadAction(
    private val internalMessageId: String
) : (ChatMainWindowFragment) -> Unit {

    override fun invoke(view: ChatMainWindowFragment) {
        view.viewModel?.enqueueMessageForFlush(internalMessageId = internalMessageId)
    }
}
