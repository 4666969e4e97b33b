/*
 * Reacts to a left swipe on a bubble by hiding the soft keyboard, when an activity is attached,
 * and passing the bubble to the action listener.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper

internal class BubbleLeftSwiped(val item: BaseBubbleData) : (ChatMainWindowFragment) -> Unit {
    override fun invoke(mainFragment: ChatMainWindowFragment) {
        val data = item
        val context = mainFragment.context
        mainFragment.activity?.let { ChatViewHelper.hideKeyboard(it, context) }
        mainFragment.actionListener2?.onBubbleSwipedLeft(data)
    }
}
