/*
 * Forwards a tap on a bubble's left icon straight to the fragment's left-icon handler, with no
 * other work.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData

internal class LeftIconClicked(private val chatBubble: BaseBubbleData) : (ChatMainWindowFragment) -> Unit {
    override fun invoke(mainFragment: ChatMainWindowFragment) {
        mainFragment.onBubbleLeftIconClicked(chatBubble)
    }
}
