package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.utils.ChatSdkConfig
import kotlinx.coroutines.delay

/**
 * Delayed task to send/fill in the initial message text argument.
 */
suspend fun ChatMainWindowFragment.sendOrSetInitialText(initialMessage: String) {
    // The text is sent only after the configured timeout has passed.
    delay(ChatSdkConfig.messageDelay)
    sendMessage(initialMessage, null, null, null, null)
}
