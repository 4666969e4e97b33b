package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Lambda that tracks the popup dismissal event when a left icon popup action button is clicked.
 */
class BubbleLeftIconClickLambda(
    private val chatBubble: BaseBubbleData
) : (ButtonData?) -> Unit {
    override fun invoke(buttonData: ButtonData?) {
        // The clicked button is ignored; every click records the same event for this bubble.
        AnalyticsTracker.trackEvent("LEFT_ICON_POPUP_DISMISSED", chatBubble.messageId)
    }
}
