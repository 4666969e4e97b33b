/*
 * When the chat window scrolls, tells the fragment's chat form helper to turn scrolling off.
 * Nothing happens if the helper is null.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment

internal object ChatWindowScrolledAction : (ChatMainWindowFragment) -> Unit {

    override fun invoke(view: ChatMainWindowFragment) {
        view.chatFormHelper?.updateScrollState(isScrollEnabled = false)
    }
}
