/*
 * Handles the feedback screen's no-content view. Refresh clicks are ignored, while a retry click
 * logs an event tagged with the feedback id and asks the view model to retry.
 */
package com.zomato.chatsdk.activities

import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView

class FeedbackNoContentListener(private val activity: FeedbackActivity) : ChatSDKNoContentView.ChatNoContentListener {
    override fun onRefreshClicked() {
        // No-op
    }

    override fun onRetryClicked() {
        AnalyticsTracker.trackEvent(
            "RETRY_SCREEN_BUTTON_CLICKED",
            mapOf("screen_name" to "feedback_screen", "feedback_id" to "${activity.feedbackId}")
        )
        activity.viewModel?.retry()
    }
}
