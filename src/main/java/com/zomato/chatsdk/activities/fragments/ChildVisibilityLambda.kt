package com.zomato.chatsdk.activities.fragments

import androidx.room.n
import com.zomato.chatsdk.chatuikit.data.ZiaChildVisibility

/**
 * Lambda: Pair<String, ZiaChildVisibility> -> Unit, posting the child visibility update to the chat window.
 */
class ChildVisibilityLambda(
    private val fragment: ChatMainWindowFragment
) : (Pair<String, ZiaChildVisibility>) -> Unit {

    override fun invoke(pair: Pair<String, ZiaChildVisibility>) {
        // The update is posted so it runs on the view's message queue rather than inside this
        // call.
        fragment.chatWindow.post(n(fragment.chatWindow, 6, pair.first, pair.second))
    }
}
