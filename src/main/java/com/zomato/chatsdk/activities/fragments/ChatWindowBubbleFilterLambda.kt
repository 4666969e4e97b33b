/*
 * Filters an incoming batch of chat items and posts only the new ones to the chat window, keeping
 * the Boolean from the pair.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindowUpdateTask
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.SnippetMessageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Lambda: Pair<Boolean, List<UniversalRvData>> -> Unit, posting the items not yet shown to the chat window.
 */
class ChatWindowBubbleFilterLambda(
    private val fragment: ChatMainWindowFragment
) : (Pair<Boolean, List<UniversalRvData>>) -> Unit {

    override fun invoke(pair: Pair<Boolean, List<UniversalRvData>>) {
        val filteredList = ArrayList<UniversalRvData>()
        
        for (data in pair.second) {
            // Bubbles are deduplicated by messageId against the window; snippet messages are
            // always dropped and every other item type passes.
            if (data is BaseBubbleData) {
                if (fragment.chatWindow.findBubbleByMessageId(data.messageId) == null) {
                    filteredList.add(data)
                }
            } else if (data !is SnippetMessageData) {
                filteredList.add(data)
            }
        }
        
        // Posting runs the update later on the view's message queue.
        fragment.chatWindow.post(ChatWindowUpdateTask(fragment.chatWindow, filteredList, pair.first))
    }
}
