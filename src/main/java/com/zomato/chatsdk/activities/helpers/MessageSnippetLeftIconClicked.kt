/*
 * Handles a tap on the input snippet's left icon by tracking an attachment button click,
 * collapsing the input, and sending a window state message with the typed text, reply data and
 * current chat window state.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper

internal class MessageSnippetLeftIconClicked(private val textMessage: String, private val replyData: ReplyData?) : (ChatMainWindowFragment) -> Unit {
    override fun invoke(fragment: ChatMainWindowFragment) {
        val associatedId = textMessage
        val replyData = replyData
        AnalyticsTracker.trackEvent("CLICKED_ATTACHMENT_BUTTON")

        val inputSnippet = fragment.inputSnippet
        ChatViewHelper.collapseInput(fragment.context, inputSnippet)

        // The chat window state is null when the view model or the pub-sub value is missing, and
        // the message is still sent.
        fragment.actionListener2?.sendWindowStateMessage(
                message = associatedId,
                replyData = replyData,
                chatWindowState = fragment.viewModel?.pubSubChannel?.value?.chatWindowState
        )
    }
}
