/*
 * Handles a tap on a bubble's bottom button by running its click action through the fragment and
 * then queueing the bubble's message for flush.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.network.response.SendPillMessageActionContent
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.repositories.data.ActionOrigin

internal class BubbleBottomButtonClicked(val chatBubble: BaseBubbleData) : (ChatMainWindowFragment) -> Unit {
    override fun invoke(mainFragment: ChatMainWindowFragment) {
        val data = chatBubble
        data.bottomContainerData?.buttonData?.clickAction?.apply {
            val associatedInternalMessageId = data.internalMessageId
            // Nothing happens when the bubble has no internal message id; when it has one, a
            // send-pill action is stamped with that id before it is performed.
            associatedInternalMessageId?.also {
                (actionData as? SendPillMessageActionContent)?.associatedInternalMessageId = associatedInternalMessageId
                mainFragment.performActions(listOf(this), ActionOrigin.NO_PROGRESS)
                mainFragment.viewModel?.enqueueMessageForFlush(associatedInternalMessageId)
            }
        }
    }
}
