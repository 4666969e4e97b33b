package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData

/**
 * Handles clicks on the reply data holder in the chat input area.
 */
internal class ReplyHolderClickHandler(
    private val chatBubble: BaseBubbleData
) : (ChatMainWindowFragment) -> Unit {
    /**
     * Deliberately empty; the bubble is held but unused, so clicking the reply holder has no
     * effect.
     */
    override fun invoke(fragment: ChatMainWindowFragment) {
        // No current action on this click
    }
}
