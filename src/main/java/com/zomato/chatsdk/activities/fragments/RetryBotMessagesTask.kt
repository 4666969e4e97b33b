/*
 * Resends the primary bubble, if any, then each dependent bubble in list order, suspending 100 ms
 * before each dependent resend.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import kotlinx.coroutines.delay

/**
 * Background task to handle bot message retries.
 */
suspend fun ChatMainWindowFragment.retryBotMessages(
    primaryMessage: BaseBubbleData?,
    dependentMessages: List<BaseBubbleData>
) {
    primaryMessage?.let { resendBubble(it) }
    for (msg in dependentMessages) {
        delay(100)
        resendBubble(msg)
    }
}
