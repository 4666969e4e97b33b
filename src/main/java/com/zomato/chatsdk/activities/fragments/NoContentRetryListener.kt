/*
 * Handles the chat screen's empty or retry state. Refresh ends the host with RESULT_OK. Retry
 * hides the retry screen and restarts the view model's startup flow.
 */
package com.zomato.chatsdk.activities.fragments

import android.app.Activity
import android.view.View
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import kotlin.collections.mapOf
import kotlin.Pair

class NoContentRetryListener(private val fragment: ChatMainWindowFragment) :
    ChatSDKNoContentView.ChatNoContentListener {
    override fun onRefreshClicked() {
        // If actionListener2 is null, the tap is ignored.
        fragment.actionListener2?.finishWithResult(Activity.RESULT_OK)
    }

    override fun onRetryClicked() {
        AnalyticsTracker.trackEvent("RETRY_SCREEN_BUTTON_CLICKED", mapOf(Pair("screen_name", "chat_screen")))
        // The retry screen is hidden before the restart, so the progress bar can take its place.
        fragment.setRetryScreenVisible(false, false)
        val viewModel = fragment.viewModel
        // The progress bar is shown when there is no view model or it is not connected. If a
        // connection already exists, the restart runs without a spinner.
        if (!(viewModel != null && viewModel.isConnected())) fragment.setProgressBarVisibility(View.VISIBLE)
        val retryViewModel = fragment.viewModel
        // Every startup argument is null here, so no extra start data is passed on a retry.
        retryViewModel?.initiateStartUpFlow(null, null, null, null, null)
    }
}
