/*
 * Runs the recovery chosen by the error banner's key when the user taps the banner's action. It
 * first dispatches the banner's button action, if there is one, through the fragment's actionable
 * handling. It then branches on the key to resend failed messages, replay pending requests, retry
 * failed bot replies, or reconnect. Each branch works on state held by the fragment, such as its
 * view model, chat window and pending action list.
 */
package com.zomato.chatsdk.activities.fragments

import android.content.Context
import android.net.ConnectivityManager
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.views.ErrorStateBannerView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class ErrorBannerActionHandler(
    private val fragment: ChatMainWindowFragment
) : ErrorStateBannerView.OnBannerActionListener {

    override fun onAction(data: ErrorStateBannerData?) {
        // This dispatch runs before the key check and does not depend on the key, so a banner with
        // an unmatched or null key still triggers its button action.
        data?.rightButtonData
            ?.clickAction
            ?.let { ChatMainWindowFragment.handleActionables(fragment, listOf(it)) }

        // The banner key decides which recovery to run
        when (data?.key) {
            50 -> {
                // Resend runs before retry. Both are static helpers that take the fragment.
                ChatMainWindowFragment.resendFailedMessages(fragment)
                ChatMainWindowFragment.retryFailedMessages(fragment)
            }

            400 -> {
                fragment.pendingActions.apply {
                    // The pending actions are copied into a new list before being replayed. This
                    // lets the shared list be cleared first, so any action added back during the
                    // calls stays for a later retry instead of being iterated over or wiped out.
                    val list = ArrayList<RequestActionContent>()
                    list.addAll(this)
                    fragment.pendingActions.clear()
                    list.forEach {
                        fragment.viewModel?.callDynamicChatRequest(it, ActionOrigin.ERROR_STATE_BANNER)
                    }
                }
            }

            500 -> {
                // The retry banner is hidden before the lookup. It stays hidden even when there is
                // no last question id and nothing is retried.
                fragment.viewModel?.showRetryBanner(false)
                fragment.chatWindow
                    .lastZiaMessageQuestionId
                    ?.let { lastZiaMsgId ->
                        var primaryFailedZiaBubble: BaseBubbleData? =
                            null
                        // The list is nullable-typed to match the bubble type. It is narrowed with
                        // filterNotNull when it is passed on.
                        val otherFailedBubbles = java.util.ArrayList<BaseBubbleData?>()
                        val historyItems = fragment.chatWindow
                            .getBubblesByParentMessageId(lastZiaMsgId)

                        // Only FAILED bubbles are kept. If several are marked primary, the last
                        // one seen wins; for example, failed bubbles A(primary), B, C(primary)
                        // give primary C and others [B].
                        historyItems?.forEach { bubble ->
                            if (bubble.deliveryStatus == DeliveryStatus.FAILED) {
                                val isPrimary =
                                    bubble.ziaBaseMetaData?.isPrimaryMessage == true
                                if (isPrimary) {
                                    primaryFailedZiaBubble = bubble
                                } else {
                                    otherFailedBubbles.add(bubble)
                                }
                            }
                        }

                        // The retry runs on the main dispatcher in the fragment's lifecycle scope.
                        // BotRetryErrorHandler logs failures, except cancellations.
                        fragment.lifecycleScope
                            .launch(
                                context = Dispatchers.Main +
                                        BotRetryErrorHandler(CoroutineExceptionHandler),
                                block = {
                                    fragment.retryBotMessages(
                                        primaryFailedZiaBubble,
                                        otherFailedBubbles.filterNotNull()
                                    )
                                }
                            )
                    }
            }

            100 -> {
                // Connectivity is read from activeNetworkInfo. Any exception is logged and treated
                // as offline.
                fun isInternetAvailable(): Boolean =
                    try {
                        (ChatSdk.getApplication()
                            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
                            ?.activeNetworkInfo
                            ?.isConnected == true
                    } catch (e: java.lang.Exception) {
                        AnalyticsTracker.logException(e, true)
                        false
                    }

                // Only when online is MQTT reconnection started and updateConnectivityBanner
                // called with false. When offline, this branch does nothing.
                isInternetAvailable().takeIf { it }
                    ?.also {
                        fragment.viewModel?.mqttReconnectionFlow(true)
                        ChatMainWindowFragment.updateConnectivityBanner(fragment, false)
                    }
            }

            200 -> {
                // Unlike key 100, this reconnects without checking connectivity first.
                fragment.viewModel?.mqttReconnectionFlow(true)
            }
        }
    }
}
