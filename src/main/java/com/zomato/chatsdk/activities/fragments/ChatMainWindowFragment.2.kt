package com.zomato.chatsdk.activities.fragments

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import com.application.zomato.R
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.chatsdk.activities.helpers.ChatInputSheetCallback
import com.zomato.chatsdk.chatcorekit.network.response.BlueTickMessage
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.network.response.CreateIssueStatusType
import com.zomato.chatsdk.chatcorekit.network.response.FileUploadActionContent
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody
import com.zomato.chatsdk.chatcorekit.network.response.MqttMessageData
import com.zomato.chatsdk.chatcorekit.network.response.MqttTypingEvent
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatHeaderViewHolder
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsSnippet
import com.zomato.chatsdk.curator.retryExceededContent
import com.zomato.chatsdk.curator.somethingWentWrongContent
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.repositories.data.SendingMessageClientData
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.helpers.ChatSDKActivityHelper
import com.zomato.chatsdk.utils.helpers.isLeftButtonVisible
import com.zomato.chatsdk.utils.helpers.subscribeTopics
import com.zomato.chatsdk.viewmodels.ChatSDKMainActivityVM
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.mqtt.MqttSubscriber
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.runWhenLaidOut
import com.zomato.ui.atomiclib.utils.setData

// Chat screen's banners, input box, progress bar, quick pills and retry state, and handling of
// incoming MQTT messages.
class ChatMainWindowFragment : ImagePreviewBaseFragment(), MqttSubscriber, ChatInputSheetCallback,
    ChatHeaderViewHolder.HeaderInteraction {

    companion object

    private var viewModel: ChatSDKMainActivityVM? = null

    private lateinit var chatWindow: ChatWindow
    private lateinit var loadingProgressBar: ProgressBar
    private lateinit var inputSnippet: MessageInputSnippet
    private lateinit var restartChatBanner: FrameLayout
    private lateinit var quickPills: QuickPillsSnippet
    private lateinit var feedbackLayout: FrameLayout
    private lateinit var feedbackRateView: FeedbackRateView
    private var isActive: Boolean = false
    var bottomContainer: LinearLayout? = null

    var issueStatusType: CreateIssueStatusType? = null

    var fileUploadContent: FileUploadActionContent? = null

    private lateinit var retryLayout: ChatSDKNoContentView

    val chatWindowSource: String

    var csatBannerVisible = false
        set(value) {
            // Tracks only on a real change, so repeated sets with the same value log nothing.
            if (field != value) {
                AnalyticsTracker.trackEvent(if (value) "CSAT_BANNER_VISIBLE" else "CSAT_BANNER_GONE")
            }
            field = value
            feedbackLayout?.visibility = if (value) View.VISIBLE else View.GONE
            feedbackRateView?.visibility = if (value) View.VISIBLE else View.GONE
            // Chat UI being disabled wins over the requested value, so both views stay GONE even
            // when the banner is set visible; the field still records the requested value.
            if (viewModel?.isChatUiEnabled() != true) {
                feedbackLayout?.visibility = View.GONE
                feedbackRateView?.visibility = View.GONE
            }
        }

    private var inputBoxVisible = false
    private var isBannerVisible: Boolean = false

    val maxRecordDuration: Long
        get() {
            // Only bot issues take their limits from the file upload action; any other status, or
            // no upload content, falls back to the SDK config.
            return if (issueStatusType == CreateIssueStatusType.bot) {
                fileUploadContent?.maxDuration ?: ChatSdkConfig.videoMaxDuration
            } else ChatSdkConfig.videoMaxDuration
        }

    val minRecordDuration: Long
        get() {
            return if (issueStatusType == CreateIssueStatusType.bot) {
                fileUploadContent?.minDuration ?: ChatSdkConfig.videoMinDuration
            } else ChatSdkConfig.videoMinDuration
        }

    fun getConversationId(): String? {
        return viewModel?.initData?.getConversationId()
    }

    fun setProgressBarVisibility(visibility: Int) {
        // Returning early on an unchanged value keeps the loader events to one per real change.
        if (visibility == loadingProgressBar.visibility) return

        loadingProgressBar.visibility = visibility
        if (visibility != View.VISIBLE) {
            AnalyticsTracker.trackEvent("CHAT_WINDOW_LOADER_GONE", chatWindowSource)
        } else {
            AnalyticsTracker.trackEvent("CHAT_WINDOW_LOADER_VISIBLE", chatWindowSource)
        }
    }

    fun setInputBoxVisible(visible: Boolean) {
        if (inputBoxVisible != visible) {
            AnalyticsTracker.trackEvent(if (visible) "INPUT_BOX_VISIBLE" else "INPUT_BOX_GONE")
        }
        if (!visible) {
            // Hiding the input without dropping the keyboard would leave it open over a gone view.
            ChatViewHelper.hideKeyboard(context, inputSnippet)
        }
        inputBoxVisible = visible
        inputSnippet.visibility = if (visible) View.VISIBLE else View.GONE
        // Extra bottom padding applies only when neither the restart banner nor the input box is
        // shown, e.g. both hidden gives true, either shown gives false.
        chatWindow.bottomPadding = !isActive && !inputBoxVisible
        // Applied after the requested visibility so a disabled chat UI always ends with the input
        // GONE, while inputBoxVisible keeps the requested value.
        if (viewModel?.isChatUiEnabled() != true) {
            inputSnippet.visibility = View.GONE
        }

        val chatWindowState = viewModel?.pubSubChannel?.value?.chatWindowState
        inputSnippet.setLeftButtonVisibility(chatWindowState.isLeftButtonVisible())

        // The hint is set once the snippet has been laid out.
        inputSnippet.runWhenLaidOut {
            inputSnippet.setInputHintText(ChatSdkConfig.inputBoxHint)
        }
    }

    fun setRestartChatBannerVisible(isVisible: Boolean) {
        if (isActive != isVisible) {
            AnalyticsTracker.trackEvent(if (isVisible) "RESTART_CHAT_BANNER_VISIBLE" else "RESTART_CHAT_BANNER_GONE")
        }
        // isActive holds the restart banner state; the input box padding rule reads it too, so it
        // must be set before the padding is recomputed.
        isActive = isVisible
        restartChatBanner.visibility = if (isVisible) View.VISIBLE else View.GONE
        chatWindow.bottomPadding = !isActive && !inputBoxVisible
        if (viewModel?.isChatUiEnabled() != true) restartChatBanner.visibility = View.GONE
    }

    fun setQuickPillsVisible(isVisible: Boolean) {

        // isBannerVisible tracks the quick pills, not the restart banner; incoming typing events
        // are also ignored while it is true.
        if (isBannerVisible != isVisible)
            AnalyticsTracker.trackEvent(
                if (isVisible) "QUICK_PILLS_VISIBLE" else "QUICK_PILLS_GONE",
                if (isVisible) ChatCoreHelpers.toJsonString(quickPills.getPillsDataForJumboLog()) else null
            )

        isBannerVisible = isVisible
        quickPills.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (viewModel?.isChatUiEnabled() != true) quickPills.visibility = View.GONE
        // Pills and the typing indicator are kept from showing together.
        if (isVisible) inputSnippet.typingContainer?.visibility = View.GONE
    }

    fun showRetryState(showRetry: Boolean, canLoadMore: Boolean) {
        if (showRetry) {
            // When more can be loaded the conversation is reopened instead of showing the retry
            // screen.
            if (canLoadMore) {
                ChatSDKActivityHelper.openConversation(activity, getConversationId())
            } else {
                retryLayout.data = retryExceededContent
                setRetryScreenVisible(true, false)
            }
        } else {
            retryLayout.data = somethingWentWrongContent
            setRetryScreenVisible(true, false)
        }
    }

    fun updateSwitchParticipant(
        textData: TextData?,
        nameTextData: TextData?,
        clientId: Int?,
    ) {
        // The sending client data is replaced even when the label is blank and the switch
        // container is hidden.
        viewModel?.sendingClientData = SendingMessageClientData(clientId, nameTextData?.text)
        if (textData?.text.isNullOrBlank()) {
            inputSnippet.hideSwitchParticipantContainer()
        } else {
            inputSnippet.switchParticipantData = textData
        }
    }

    override fun onMqttMessage(topic: String?, payload: String?) {
        val data = ChatCoreHelpers.fromJsonString(MqttMessageData::class.java, payload)
        // An unparseable payload gives null data and falls through to the unsupported-event log
        // with a null type.
        when (data?.type) {
            "message" -> {
                (data.data as? MessageBody)?.let {
                    scheduleMessageReceived(it)

                    AnalyticsTracker.logEvent(
                        AnalyticsTracker.newEventBuilder().apply {
                            eventName = "MQTT_MESSAGE_BUBBLE_RECEIVED"
                            jumboEventMetadata = ChatJumboEventMetadata(
                                mqttClientId = ChatCoreState.getMqttInitData().mqttClientId,
                                messageID = it.messageId,
                                internalMessageID = it.internalMessageId
                            ).toHashMap(null)
                        }
                    )
                }
            }

            "typingEvents" -> {
                val event = data.data as? MqttTypingEvent ?: return
                val isTypingEnabled =
                    ChatSdkConfig.typingFeatureEnabled && !isBannerVisible
                // Typing is not shown while the participants container is visible.
                val shouldShowTyping = isTypingEnabled && inputSnippet.participantsContainer?.isVisible != true
                if (!shouldShowTyping) return

                val senderId = event.userId
                val senderClientId = event.clientId
                // Typing events echoed from the current user are dropped.
                if (ChatUtils.isCurrentUserMessage(senderClientId, senderId)) return

                if (event.type == "start") {
                    // Only the first space-separated word of the sender's name is shown.
                    val name = event.name?.split(' ')?.firstOrNull()
                    // Sender's first name followed by the "is typing" text in regular-300 markup
                    val textData = TextData(
                        "$name <regular-300|${
                            ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_is_typing)
                        }>",
                        null, null, null, null, null, null, null, null, null, null, null, 1, 2
                    )
                    // Cancelling the pending timeout first restarts the hide timer on every start
                    // event, so only one timeout is ever queued.
                    inputSnippet.removeCallbacks(inputSnippet.typingTimeoutTask)
                    inputSnippet.typingNameText.setData(
                        ZTextData.create(23, textData, textColorRes = R.color.sushi_grey_600)
                    )
                    inputSnippet.typingContainer?.visibility = View.VISIBLE
                    inputSnippet.postDelayed(
                        inputSnippet.typingTimeoutTask,
                        inputSnippet.subscriptionThrottle
                    )
                } else if (event.type == "end") {
                    inputSnippet.typingContainer?.visibility = View.GONE
                }
            }

            "updateMessage" -> {
                (data.data as? MessageBody)?.let { mqttMessageBody ->
                    mqttMessageBody.messageId?.let { messageId ->
                        val chatItemBody =
                            viewModel?.curator?.findSectionItem(mqttMessageBody)?.chatCollectionData
                        // A message with no matching section item still reaches the window, with a
                        // null body.
                        chatWindow.updateMessageBody(messageId, chatItemBody)
                    }
                }
            }

            "session" -> {
                (data.data as? ChatSessionPubSubChannel)?.let { pubsubChannel ->
                    viewModel?.processSession(pubsubChannel)
                }
            }

            "actions" -> {
                (data.data as? List<*>)?.let {
                    it.run {
                        // Elements that are not ChatBaseAction are dropped silently rather than
                        // failing the batch.
                        val list = it.filterIsInstance<ChatBaseAction>()
                        performActions(list, ActionOrigin.GENERIC_ACTIONABLE)
                    }
                }
            }

            "blueTickMessages" -> {

                val blueTickMessage = data.data as? BlueTickMessage ?: return
                // Blue ticks without an internal message id are ignored.
                val internalMessageId = blueTickMessage.internalMessageId ?: return
                updateMessageDeliveryStatus(
                    null, internalMessageId, true, false
                )
            }

            "callbackAgainButton", "callbackUnreadMessage",
            "callbackSession", "event" -> {
                // do nothing
            }

            else -> {
                AnalyticsTracker.trackEvent("UNSUPPORTED_MQTT_EVENT", data?.type)
            }
        }
    }

    override fun onTopicsSubscribed(topic: Array<String>) {
        viewModel?.apply {
            if (mqttSubscriber.subscribeTopics(initData?.mqttTopicList())) {
                // unreadCount grows on each successful subscription, so reconnectMqtt gets false
                // on the first connect and true from the second onward.
                ++unreadCount
                onMessagingConnected()
                // Reconnect runs only once conversation data exists and no load-more is in flight;
                // isLoadingMore is then set, so a second subscription before it clears skips the
                // reconnect.
                if (repository.conversationData != null && !isLoadingMore)
                    reconnectMqtt(unreadCount > 1)
                isLoadingMore = true
            }
        }
    }

}
