/*
 * Sends each observed event name and property map to the provider's tracker, adding the bubble's
 * internal message id when one exists.
 */
package com.zomato.chatsdk.chatuikit.snippets

import androidx.lifecycle.Observer
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper

internal class AnalyticsEventObserver<T>(private val bubble: AudioBubble) :
    Observer<T> {
    override fun onChanged(t: T) {
        val pair = t as Pair<*, HashMap<String, String>?>
        bubble.audioData?.internalMessageId?.let {
            // A null property map skips the id tag, and the event is tracked with null properties.
            pair.second?.put("internal_message_id", it)
        }
        ChatUiKitInitHelper.getProvider().trackEvent(pair.first as String, pair.second)
    }
}
