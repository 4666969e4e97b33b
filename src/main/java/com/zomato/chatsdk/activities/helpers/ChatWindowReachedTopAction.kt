/*
 * Runs when the chat list reaches its top. If the first value of the repository's pagination is
 * true, it logs an analytics event, makes sure a loader row sits at position 0, and asks the view
 * model for older messages.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.ChatWindowPaginationLoaderData

internal object ChatWindowReachedTopAction : (ChatMainWindowFragment) -> Unit {

    override fun invoke(view: ChatMainWindowFragment) {
        view.viewModel?.repository?.pagination?.let { pagination ->
            if (pagination.first) {
                AnalyticsTracker.trackEvent(
                    "USER_REACHED_BEGINING_OF_CHAT_LIST",
                )
                val chatWindow = view.chatWindow
                // This check stops repeated top events from stacking several loader rows. On
                // insert, the adapter is notified and the list scrolls to show the loader.
                if (chatWindow.universalAdapter?.getItemOrNull(0) !is ChatWindowPaginationLoaderData) {
                    chatWindow.universalAdapter?.addItemAt(0, ChatWindowPaginationLoaderData(null))
                    chatWindow.adapter?.notifyItemInserted(0)
                    chatWindow.scrollToPosition(0)
                }
                // The request goes out even when a loader row was already there.
                view.viewModel?.getUserOldMessagesRequest()
            }
        }
    }
}
