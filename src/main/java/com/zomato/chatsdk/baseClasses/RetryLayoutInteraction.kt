package com.zomato.chatsdk.baseClasses

import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView.ChatNoContentListener

/**
 * The retry button of a chat activity's retry screen: hides the screen, shows the loader and
 * runs the activity's retry.
 */
class RetryLayoutInteraction(private val activity: BaseChatSDKActivity) : ChatNoContentListener {

    override fun onRetryClicked() {
        AnalyticsTracker.trackEvent("RETRY_SCREEN_BUTTON_CLICKED", mapOf("screen_name" to activity.getScreenName()))
        activity.setRetryScreenVisible(false)
        activity.showLoadingState()
        activity.onRetry()
    }

    override fun onRefreshClicked() {}
}
