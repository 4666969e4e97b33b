/*
 * Reacts to a long press on a bubble by hiding the keyboard and forwarding the bubble and touch y
 * position to the action listener, which is called even when no activity is attached.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper

internal class BubbleLongPressed(val item: BaseBubbleData, private val y: Float) : ((ChatMainWindowFragment) -> Unit) {
    override fun invoke(mainFragment: ChatMainWindowFragment) {
        val data = item
        val touchY = y
        val context = mainFragment.context
        mainFragment.activity?.let { ChatViewHelper.hideKeyboard(it, context) }
        mainFragment.actionListener2?.onBubbleLongPressed(data, touchY)
    }
}
