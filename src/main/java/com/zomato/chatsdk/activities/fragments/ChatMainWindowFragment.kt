package com.zomato.chatsdk.activities.fragments

import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.chatsdk.activities.helpers.ChatInputSheetCallback
import com.zomato.chatsdk.activities.helpers.ChatScrollHelper
import com.zomato.chatsdk.activities.helpers.ChatWindowInteractionProvider
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.CreateIssueStatusType
import com.zomato.chatsdk.chatcorekit.network.response.FileUploadActionContent
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.data.ActionableButton
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleRebindEvent
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatHeaderViewHolder
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.chatuikit.snippets.ClosingBannerViewType1
import com.zomato.chatsdk.chatuikit.snippets.ExpandableBanner
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsSnippet
import com.zomato.chatsdk.chatuikit.snippets.TopInfoBannerSnippet
import com.zomato.chatsdk.curator.ErrorStateCurator
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.utils.ChatColorUtils
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.ZChatFragmentLifecycleObserver
import com.zomato.chatsdk.utils.helpers.isChatSdkReady
import com.zomato.chatsdk.viewmodels.ChatSDKMainActivityVM
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.mqtt.MqttSubscriber
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import java.util.UUID

// This file shows part 1 of a long class: the fragment's view fields, its shared state and the
// static helpers that update the connectivity, retry, feedback and failed-message UI.
// Used here, declared in other parts:
//   fun performActions(list: List<ActionItemData>, origin: ActionOrigin)
//   fun updateSendButtonState(count: Int?)
//   fun clearInputState()
//   fun sendMessage(message: String, data: ReplyData?, code: Int?, extras: HashMap<String, Any>?, tag: String?)
//   interface MediaClickListener : ActionCallback
class ChatMainWindowFragment :
    ImagePreviewBaseFragment(),
    MqttSubscriber,
    ChatInputSheetCallback,
    ChatHeaderViewHolder.HeaderInteraction {
    companion object {
        @JvmStatic
        fun handleActionables(
            chatMainWindowFragment: ChatMainWindowFragment,
            actions: List<ChatBaseAction>,
        ) {
            chatMainWindowFragment.performActions(actions, ActionOrigin.GENERIC_ACTIONABLE)
        }

        @JvmStatic
        fun sendMessageWithReply(
            chatMainWindowFragment: ChatMainWindowFragment,
            tag: String,
            replyData: ReplyData?,
        ) {
            chatMainWindowFragment.sendMessage(tag, replyData, null, null, null)
        }

        @JvmStatic
        fun resendFailedMessages(chatMainWindowFragment: ChatMainWindowFragment) {
            chatMainWindowFragment.viewModel?.sendTextMessages(
                chatMainWindowFragment.chatWindow.failedMessages,
                null,
            )
        }

        /**
         * Shows or hides the connectivity banner, keeping send state, MQTT reconnection, resending
         * of failed messages and analytics in step with it. Calls that repeat the current state
         * only refresh the banner and do not resend or re-track.
         */
        @JvmStatic
        fun updateConnectivityBanner(
            chatMainWindowFragment: ChatMainWindowFragment,
            isVisible: Boolean,
        ) {
            var isInternetConnected = true
            // Read before the banner is added or removed below, so the check further down compares
            // against the state before this call. Key 100 is the same key passed to removeBanner.
            val isShown = chatMainWindowFragment.viewModel?.errorBannerVM?.banners?.get(100) != null
            // If the connectivity lookup throws or no service is returned, the device is treated
            // as offline.
            try {
                val connectivityManager =
                    ChatSdk.getApplicationContext().getSystemService("connectivity") as? ConnectivityManager
                isInternetConnected = connectivityManager?.activeNetworkInfo?.isConnected ?: false
            } catch (e: Exception) {
                AnalyticsTracker.logException(e, true)
                isInternetConnected = false
            }
            if (isVisible) {
                // Input is cleared whenever the banner is shown, even when it was already visible.
                chatMainWindowFragment.clearInputState()
            }
            chatMainWindowFragment.viewModel?.errorBannerVM?.let { errorBannerVM ->
                if (isVisible) {
                    errorBannerVM.addBanner(
                        ErrorStateCurator.createErrorStateBanner(
                            isInternetConnected,
                            false,
                            TextData(
                                ChatSdk.getApplicationContext().resources
                                    .getString(R.string.chat_sdk_no_internet_banner_text),
                                ChatColorUtils.getErrorBannerTitleColor(),
                            ),
                            TextData(
                                ChatSdk.getApplicationContext().resources
                                    .getString(R.string.chat_sdk_no_agent_banner_text),
                                ChatColorUtils.getErrorBannerTitleColor(),
                            ),
                        ),
                    )
                } else {
                    errorBannerVM.removeBanner(100)
                }
            }
            // Reconnection is attempted only when the network reports connected. Without a network
            // it would fail straight away.
            if (isVisible && isInternetConnected) {
                chatMainWindowFragment.viewModel?.startMqttReconnection()
            }
            // Resending and tracking happen only on a real visibility change. Repeated calls with
            // the same value would otherwise resend failed messages and log duplicate events.
            if (isShown != isVisible) {
                if (!isVisible) {
                    // Failed messages are resent only when the banner goes from shown to hidden.
                    resendFailedMessages(chatMainWindowFragment)
                }
                AnalyticsTracker.trackEvent(
                    event =
                        AnalyticsTracker.createTrackingEvent().apply {
                            this.eventName =
                                if (isVisible) {
                                    "CONNECTIVITY_BANNER_VISIBLE"
                                } else {
                                    "CONNECTIVITY_BANNER_GONE"
                                }
                            this.metadata =
                                ChatJumboEventMetadata(
                                    statusCode =
                                        if (isInternetConnected) {
                                            "true"
                                        } else {
                                            "false"
                                        },
                                )
                                    .toMap(null)
                        },
                )
            }
        }

        @JvmStatic
        fun setFeedbackSubmitting(
            chatMainWindowFragment: ChatMainWindowFragment,
            isSubmitting: Boolean,
        ) {
            if (isSubmitting) {
                chatMainWindowFragment.feedbackProgressView.visibility = View.VISIBLE
                chatMainWindowFragment.feedbackSubmitProgressBar.visibility = View.VISIBLE
                // The rating title is swapped for a "submitting" text. Rating is disabled so a
                // second rating cannot be sent while one is in flight.
                chatMainWindowFragment.questionView.text =
                    chatMainWindowFragment.getString(R.string.chat_feedback_submitting)
                chatMainWindowFragment.feedbackRateView.setRatingEnabled(false)
            } else {
                chatMainWindowFragment.feedbackProgressView.visibility = View.GONE
                chatMainWindowFragment.feedbackSubmitProgressBar.visibility = View.GONE
                // The title falls back to an empty string when the view model, channel value or
                // feedback is missing.
                chatMainWindowFragment.questionView.text =
                    (
                        chatMainWindowFragment.viewModel
                            ?.pubSubChannel
                            ?.value
                            ?.feedback
                            ?.ratingTitle
                            ?: ""
                    )
                // The previous selection is cleared before rating is re-enabled, so the view
                // starts fresh.
                chatMainWindowFragment.feedbackRateView.reset()
                chatMainWindowFragment.feedbackRateView.setRatingEnabled(true)
            }
        }

        /**
         * Retry is offered only in bot mode. It needs a failed bubble whose parent is the last
         * received Zia question. Every other case hides the retry banner.
         */
        @JvmStatic
        fun updateRetryVisibility(chatMainWindowFragment: ChatMainWindowFragment) {
            var showRetry = false
            if (chatMainWindowFragment.issueStatusType == CreateIssueStatusType.bot) {
                val zia = chatMainWindowFragment.chatWindow.lastZiaMessageReceivedQuestionId
                if (zia != null) {
                    val chatWindow = chatMainWindowFragment.chatWindow
                    val adapter = chatWindow.adapter
                    if (adapter != null) {
                        val size = adapter.itemCount
                        // Scans from newest to oldest and stops at the question bubble itself, so
                        // only bubbles after that question are checked. Items that are not
                        // BaseBubbleData are skipped.
                        for (i in size downTo 0) {
                            val item = chatWindow.adapter?.getItemOrNull(i)
                            val jsonObject = item as? BaseBubbleData
                            if (jsonObject != null) {
                                if (zia != jsonObject.internalMessageId) {
                                    val associatedMessageId =
                                        jsonObject.ziaBaseMetaData?.associatedParentInternalMessageId
                                    if (associatedMessageId == zia &&
                                        jsonObject.deliveryStatus ==
                                        DeliveryStatus.FAILED
                                    ) {
                                        showRetry = true
                                        break
                                    }
                                } else {
                                    break
                                }
                            }
                        }
                    }
                }
            }
            if (showRetry) {
                chatMainWindowFragment.viewModel?.showRetryErrorBanner(true)
            } else {
                chatMainWindowFragment.viewModel?.showRetryErrorBanner(false)
            }
        }

        /**
         * A bubble still SENDING is marked FAILED and tracked as a send failure. A missing bubble,
         * or one already in another state, is tracked under a separate event, with a null id when
         * the bubble is not found.
         */
        @JvmStatic
        fun trackSendFailure(
            chatMainWindowFragment: ChatMainWindowFragment,
            responseInternalId: String,
        ) {
            val bubbleData = chatMainWindowFragment.chatWindow.findBubbleByMessageId(responseInternalId)?.second
            if (bubbleData != null && bubbleData.deliveryStatus == DeliveryStatus.SENDING) {
                val chatWindow = chatMainWindowFragment.chatWindow
                // Uses the SENDING status colour.
                val statusColor = ChatColorUtils.getStatusIconColor(DeliveryStatus.SENDING)
                val isHideLeftIcon =
                    ChatSdkConfig.messageInfoConfig?.shouldHideLeftIcon == true
                val bubblePair = chatWindow.findBubbleByMessageId(responseInternalId)
                if (bubblePair != null) {
                    if (!isHideLeftIcon) {
                        // When the config hides the left icon, any icon is cleared rather than
                        // left from the earlier state.
                        bubblePair.second.bubbleLeftIcon = IconData("E880")
                    } else {
                        bubblePair.second.bubbleLeftIcon = null
                    }
                    bubblePair.second.deliveryStatus = DeliveryStatus.FAILED
                    bubblePair.second.deliveryStatusColor = statusColor
                    // The payload lets the adapter rebind only the message body instead of the
                    // whole item.
                    chatWindow.adapter?.notifyItemChanged(
                        bubblePair.first,
                        BaseBubbleRebindEvent.UPDATE_MESSAGE_BODY,
                    )
                }
                val isInternetConnected =
                    try {
                        val connectivityManager =
                            ChatSdk.getApplicationContext().getSystemService("connectivity") as? ConnectivityManager
                        connectivityManager?.activeNetworkInfo?.isConnected == true
                    } catch (e: Exception) {
                        AnalyticsTracker.logException(e, true)
                        false
                    }
                AnalyticsTracker.trackApiFailure(
                    "SEND_MESSAGE_API_FAILED",
                    bubbleData.internalMessageId,
                    isInternetConnected.toString(),
                    chatMainWindowFragment.issueStatusType?.toString(),
                )
            } else {
                val messageId = bubbleData?.internalMessageId
                val isInternetConnected =
                    try {
                        val connectivityManager =
                            ChatSdk.getApplicationContext().getSystemService("connectivity") as? ConnectivityManager
                        connectivityManager?.activeNetworkInfo?.isConnected == true
                    } catch (e: Exception) {
                        AnalyticsTracker.logException(e, true)
                        false
                    }
                AnalyticsTracker.trackApiFailure(
                    "SEND_MESSAGE_API_FAILED_AFTER_MQTT_SUCCESS",
                    messageId,
                    isInternetConnected.toString(),
                    chatMainWindowFragment.issueStatusType?.toString(),
                )
            }
        }

        @JvmStatic
        fun retryFailedMessages(chatMainWindowFragment: ChatMainWindowFragment) {
            // Does nothing until the SDK is ready.
            if (isChatSdkReady()) {
                val failedMessages: List<TextBubbleData> = chatMainWindowFragment.chatWindow.failedMessages
                if (failedMessages.isNotEmpty()) {
                    // While failed messages remain, sending is disabled through a banner. With
                    // none left, the input is reset instead.
                    chatMainWindowFragment.viewModel?.showDisableSendMessageBanner(true, null)
                } else {
                    chatMainWindowFragment.clearInputState()
                }
                // The send button state is driven by the failed count, and 0 is passed when the
                // list is empty.
                chatMainWindowFragment.updateSendButtonState(failedMessages.size)
            }
        }
    }

    var ziaInteractiveChild: ZiaInteractiveChildData? = null
    var viewModel: ChatSDKMainActivityVM? = null
    /**
     * Accessed directly by the static helpers above. Calling them before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chatWindow: ChatWindow
    lateinit var appbarLayoutToolBar: Toolbar
    var appBarLayout: AppBarLayout? = null

    var inputSnippet: MessageInputSnippet? = null
    var retryLayout: ChatSDKNoContentView? = null
    var loadingProgressBar: ProgressBar? = null
    var errorStateBanner: ErrorStateBannerView? = null
    var errorStateBannerProgressBar: ProgressBar? = null
    var chatFormLayout: LinearLayout? = null
    var pillsLayout: FlowLayout? = null
    var restartChatLink: ZTextView? = null
    var restartChatText: ZTextView? = null
    var restartChatProgressBar: ProgressBar? = null
    var actionListener2: MediaClickListener? = null
    var bottomContainer: LinearLayout? = null
    var newMessageTextView: ZTextView? = null
    var iconTextView: ZIconFontTextView? = null
    var topInfoBanner: TopInfoBannerSnippet? = null
    var quickPills: QuickPillsSnippet? = null
    var restartChatBanner: FrameLayout? = null
    var dropDownIconLayout: LinearLayout? = null
    var actionableBannerVisible: Boolean = false
    var closingBanner2: ClosingBannerViewType1? = null
    var closingBannerVisible: Boolean = false
    var expandableBanner: ExpandableBanner? = null
    var expandableBannerVisible: Boolean = false
    var csatBannerVisible: Boolean = false
    var bottomActionBanner: BottomActionBannerSnippet? = null
    var closeIconView: ZIconFontTextView? = null
    var interactionProvider: ChatWindowInteractionProvider? = null
    var feedbackLayout: FrameLayout? = null
    /**
     * Used by setFeedbackSubmitting together with feedbackProgressView, feedbackSubmitProgressBar
     * and questionView. All four must be assigned before it runs.
     */
    lateinit var feedbackRateView: FeedbackRateView
    lateinit var feedbackProgressView: FrameLayout
    lateinit var feedbackSubmitProgressBar: ProgressBar
    var isInputEnabled: Boolean = false
    var chatFormVisible: Boolean = false
    var chatFormHelper: ChatScrollHelper? = null
    var pendingCount: Int = 0
    var isActive: Boolean = false
    var isViewInitialised: Boolean = false

    val pendingMessageIds = ArrayList<String>()
    var issueStatusType: CreateIssueStatusType? = null
    var fileUploadContent: FileUploadActionContent? = null
    /**
     * Built on first access. It inflates into appbarLayoutToolBar with attachToRoot true, so the
     * toolbar must already be assigned and the fragment attached to a context.
     */
    val headerHolder by lazy {
        ChatHeaderViewHolder(
            LayoutInflater.from(context).inflate(R.layout.layout_header_type1, appbarLayoutToolBar, true),
            this@ChatMainWindowFragment,
        )
    }
    lateinit var questionView: ZTextView
    var closingText: ZTextView? = null
    var closingPrimaryButton: ZButton? = null
    var closingSecondaryButton: ZButton? = null
    var isBannerVisible: Boolean = false
    var closingBanner: LinearLayout? = null
    var isRetryScreenVisible: Boolean = false

    var inputBoxVisible: Boolean = false
    /**
     * A new random value for each fragment instance, so two windows never share it.
     */
    val chatWindowSource: String = UUID.randomUUID().toString()

    var isActionableSent: Boolean = false

    val lifecycleObserver = ZChatFragmentLifecycleObserver()

    val actionListener: ClosingBannerViewType1.InteractionListener =
        object : ClosingBannerViewType1.InteractionListener {
            override fun onButtonClick(actionableButton: ActionableButton) {
                // Actions that are not ChatBaseAction are ignored, and nothing is performed.
                val actions = actionableButton.action as? ChatBaseAction
                actions?.let { handleActionables(this@ChatMainWindowFragment, listOf(actions)) }
            }
        }
}
