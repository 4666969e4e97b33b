package com.zomato.chatsdk.utils.helpers

import android.app.Activity
import com.zomato.chatsdk.init.ChatSdk

/**
 * Reopening the chat screen from inside it.
 */
object ChatSDKActivityHelper {

    /**
     * Starts the chat window afresh for [conversationId] and closes [activity], so the
     * conversation loads from the start. A missing or finishing activity does nothing.
     */
    fun openConversation(activity: Activity?, conversationId: String?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        activity.startActivity(ChatSdk.createIntent(activity, conversationId = conversationId))
        activity.finish()
    }
}
