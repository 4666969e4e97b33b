/*
 * Handles taps on quick pills in the chat screen. A pill action records the pill text and
 * dispatches the pill's action only when it is a ChatBaseAction. A plain pill click instead passes
 * the pill's text to ChatViewHelper.handleTextInput with the fragment.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.QuickPillsItemData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsSnippet

class QuickPillsActionHandler(private val fragment: ChatMainWindowFragment) : QuickPillsSnippet.QuickPillsInteraction {
    override fun onPillAction(data: QuickPillsItemData) {
        val text = data.buttonData.text
        // The event is tracked before the type check, so pills without a usable action are still
        // counted.
        AnalyticsTracker.trackEventWithVar(
            "QUICK_PILL_SELECTED", text
        )
        val action = data.action
        // Only pills carrying a chat action are dispatched
        if (action is ChatBaseAction) {
            ChatMainWindowFragment.handleActionables(fragment, listOf(action))
        }
    }

    override fun onPillClick(data: QuickPillsItemData) {
        val text = data.buttonData.text
        // No analytics event is recorded on this path, unlike onPillAction.
        ChatViewHelper.handleTextInput(fragment, text)
    }
}
