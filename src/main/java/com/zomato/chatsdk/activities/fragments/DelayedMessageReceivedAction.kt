package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatcorekit.network.response.MessageBody
import kotlinx.coroutines.delay

/**
 * Delayed action task to handle the delayed message reception.
 */
suspend fun ChatMainWindowFragment.handleDelayedMessageReceived(
    delayTime: Long,
    messageBody: MessageBody
) {
    // delay suspends, so cancelling the calling coroutine before it elapses means the message is
    // never added.
    delay(delayTime)
    handleMessageBody(messageBody)
}
