/*
 * Chooses which retry or error screen the fragment shows for a failed request's status code.
 * Nothing changes while the view model reports a retry in progress. Otherwise the retry screen is
 * hidden first. Then -1 on a device with no connected network shows a no-internet page, and 403
 * shows a forbidden page. Every other case shows a generic retry state, with a title decided by a
 * counter and a web view fallback decided by the code range.
 */
package com.zomato.chatsdk.activities.fragments

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.curator.forbiddenPageContent
import com.zomato.chatsdk.curator.noInternetContent
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatSdkConfig

/**
 * Shows the retry or error state for a failed request's status code.
 */
internal class ChatMainWindowFragmentSetupObservers18(
    private val fragment: ChatMainWindowFragment
) : Function1<Int, Unit> {
    override fun invoke(integer: Int) {
        // Returning here leaves whatever screen is currently shown untouched while a retry runs.
        if (fragment.viewModel?.getIsRetryInProgress() == true) return
        fragment.setRetryScreenVisible(false, false)

        if (integer == -1) {
            val isOnline = try {
                // Checking Network connection status
                val connectivityManager =
                    ChatSdk
                        .getApplication()
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val activeNetwork = connectivityManager?.activeNetworkInfo
                activeNetwork?.isConnected == true
            } catch (e: Exception) {
                AnalyticsTracker.instance.logException(e, true)
                // Any exception while reading connectivity counts as offline, so the no-internet
                // page is shown.
                false
            }

            // When the device is online, -1 falls through past the 403 check to the generic retry
            // path.
            if (!isOnline) {
                fragment.retryLayout.setData(noInternetContent())
                fragment.showRetryState(true, false)
                return
            }
        }

        if (integer == 403) {
            fragment.retryLayout.setData(forbiddenPageContent())
            fragment.showRetryState(true, false)
            return
        }

        // The counter lives on the fragment and grows on each generic failure. If it starts at 0
        // and retryScreenRetriesCount is 3, the first three failures keep the title hidden and the
        // fourth shows it.
        fragment.pendingCount++
        val showTitle = fragment.pendingCount > ChatSdkConfig.retryScreenRetriesCount

        // Only codes 500 through 599 can enable the fallback: 503 does when the app config allows
        // it, while 404 or -1 never do.
        val triggerWebViewFallback = (integer in 500..599) &&
                ChatSdk.getConfig().appConfig.shouldTriggerWebViewFallbackForSupport()

        fragment.showRetryState(
            showTitle,
            triggerWebViewFallback
        )
    }
}
