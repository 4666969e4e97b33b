/*
 * Routes the no-content view's retry button to the owning activity, tracking the click before
 * asking it to reload.
 */
package com.zomato.chatsdk.baseClasses

import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView.ChatNoContentListener
import kotlin.Pair

internal class RetryButtonListener(val activity: BaseChatSDKActivity) : ChatNoContentListener {
    /**
     * Hides the retry screen, shows the loader, then calls onRetry, so reloading runs behind a
     * loading state.
     */
    override fun onRetryClicked() {
        AnalyticsTracker.getInstance().trackEvent("RETRY_SCREEN_BUTTON_CLICKED", hashMapOf(Pair("screen_name", activity.getScreenName())))
        activity.setRetryScreenVisible(false)
        activity.showLoadingState()
        activity.onRetry()
    }

    override fun onRefreshClicked() {}
}
