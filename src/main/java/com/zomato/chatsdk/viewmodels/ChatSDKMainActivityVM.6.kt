package com.zomato.chatsdk.viewmodels

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.chatcorekit.network.request.BotAnswerBluePrint
import com.zomato.chatsdk.chatcorekit.network.request.OptionsItemSelectionV2
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.network.response.GetMessageResponse
import com.zomato.chatsdk.chatcorekit.polling.PollingManager2
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.chatwindow.MessageSectionItem
import com.zomato.chatsdk.chatuikit.data.OwnerData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseMetaData
import com.zomato.chatsdk.chatuikit.data.ZiaChildVisibility
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.curator.ChatUiDataCurator
import com.zomato.chatsdk.curator.MessageCurator
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.data.ChatSDKMainActivityInitData
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import com.zomato.chatsdk.repositories.data.ZiaMessageQueueData
import com.zomato.chatsdk.utils.ChatColorUtils
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.helpers.MqttAuthData
import com.zomato.chatsdk.utils.helpers.MqttTopicConfig
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable
import java.util.ArrayDeque
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatSDKMainActivityVM : ViewModel(), CoroutineScope, PollingManager2.PollingListener, ChatSDKMainActivityCallbacks {

    override val coroutineContext: CoroutineContext
        get() = currentPollingContext

    var initData: ChatSDKMainActivityInitData? = null

    lateinit var repository: ChatSDKMainActivityRepo
    lateinit var curator: MessageCurator
    lateinit var getMessageResponse: MutableLiveData<ChatCoreBaseResponse<GetMessageResponse>>
    lateinit var pubSubChannel: MutableLiveData<ChatSessionPubSubChannel>
    lateinit var unreadCountLiveData: MutableLiveData<Int>
    lateinit var connectionLiveData: MutableLiveData<Boolean>

    lateinit var pendingQueue: ArrayDeque<SendMessageQueueData>
    lateinit var ziaChildVisibility: MutableLiveData<Pair<String, ZiaChildVisibility>>
    lateinit var indexedRvData: MutableLiveData<Pair<Int, List<UniversalRvData>>>

    lateinit var historyLiveData: MutableLiveData<Pair<Boolean, List<UniversalRvData>>>

    lateinit var eventBuffer: ArrayList<ChatEvent>
    lateinit var currentPollingContext: CoroutineContext
    var messagePoller: PollingManager2? = null
    var pollingJob: Job? = null
    var eventFlushJob: Job? = null
    var mediaJob: Job? = null
    var loaderCount: Int = 0
    var isActive: Boolean = false
    var isActive2: Boolean = false
    var mediaTranscoder: com.linkedin.android.litr.b? = null

    companion object

    fun deleteFailedMessage(
        messageId: String,
        isHeader: Boolean,
    ) {
        // Removing a failed header message also resets the list from index 0 with loading items.
        repository.deleteFailedMessage(messageId, isHeader)
        if (isHeader) {
            indexedRvData.value = Pair(0, curator.getLoadingItems())
        }
    }

    fun enableMessagePolling(
        pollingReason: String,
        lifecycleOwner: LifecycleOwner,
    ) {
        // Polling is only a fallback: it starts only while the network is up and the message flag
        // is on, and a poll job already running or an existing poller makes this call a no-op, so
        // repeated calls never stack pollers.
        if (isConnected() && ChatSdkConfig.messageEnabledFlag) {
            // Any pending media job is cancelled before polling is considered, even when no new
            // poll job is launched.
            mediaJob?.cancel()
            if (!(pollingJob?.isActive == true || messagePoller != null)) {
                pollingJob =
                    viewModelScope.launch {
                        // Waits first so that the push connection has time to come up; polling
                        // begins only if, after the delay, the client is still not connected and
                        // subscribed.
                        delay(ChatSdkConfig.messageTimeoutA)
                        if (!isConnectedAndSubscribed()) {
                            AnalyticsTracker.track(
                                "GET_MESSAGE_POLLING_STARTED",
                                mapOf(
                                    Pair("startPollingReason", pollingReason),
                                    Pair(
                                        "internetStatus",
                                        try {
                                            // A failure while reading connectivity is reported and
                                            // recorded as "false" rather than aborting the polling
                                            // start.
                                            val cm =
                                                ChatSdk.application.getSystemService(Context.CONNECTIVITY_SERVICE)
                                                    as? ConnectivityManager
                                            cm
                                                ?.activeNetworkInfo
                                                ?.isConnected == true
                                        } catch (exception: Exception) {
                                            AnalyticsTracker.trackException(
                                                exception,
                                                true,
                                            )
                                            false
                                        }.toString(),
                                    ),
                                ),
                            )
                            // The poller calls back into this view model as its listener, so it
                            // stays tied to this instance's lifetime.
                            messagePoller =
                                PollingManager2(
                                    this@ChatSDKMainActivityVM,
                                    ChatSdkConfig.messageTimeoutC,
                                    ChatSdkConfig.messageLimit,
                                )
                            // The first poll waits a random time between 0 and the configured maximum.
                            messagePoller?.explicitStart(
                                lifecycleOwner,
                                PollingCallback(this@ChatSDKMainActivityVM),
                                (0..ChatSdkConfig.messageTimeoutD).random(),
                            )
                        }
                    }
            }
        }
    }

    /**
     * A null connection value counts as disconnected.
     */
    fun isConnected(): Boolean = connectionLiveData.value == true

    fun sendBufferedEvents() {
        // A scheduled flush is cancelled so the same buffered events are not sent twice.
        eventFlushJob?.cancel()
        // Groups the buffered events by key; read events also carry their message ids.
        val eventMap = HashMap<String, ArrayList<String>>()
        // Every key gets an entry, even with an empty list, so events other than reads are still
        // reported by key alone.
        eventBuffer.forEach { event ->
            if (!eventMap.containsKey(event.key)) {
                eventMap[event.key] = arrayListOf()
            }
            when (event) {
                is ChatEvent.MessageRead -> {
                    eventMap[event.key]?.add(event.internalMessageId)
                }
                else -> {}
            }
        }
        // Without a conversation id nothing is sent, yet the buffer is still cleared below and
        // those events are dropped.
        initData?.conversationId?.let { conversationId ->
            repository.sendEventsToServer(conversationId, eventMap)
        }
        eventBuffer.clear()
    }

    fun getUserOldMessagesRequest() {
        // Skips the request while a fetch is already loading, so scrolling cannot fire duplicate
        // page loads.
        if (getMessageResponse.value?.status != ChatCoreApiStatus.LOADING) {
            initData?.conversationId?.let { conversationId ->
                val exceptionHandler =
                    ErrorResponseHandler(CoroutineExceptionHandler.Key, this@ChatSDKMainActivityVM)
                // Runs on the IO dispatcher; failures go to ErrorResponseHandler instead of
                // crashing the scope.
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    repository.callGetMessages(
                        ChatCoreState
                            .getSdkInstance()
                            .getMqttInitData(),
                        conversationId,
                        true,
                        repository.pagination.second,
                    )
                }
            }
        }
    }

    fun initiateStartUpFlow(
        payloadArgs: Serializable? = null,
        conversationId: String? = null,
        conversationContext: String? = null,
        mqttAuthData: MqttAuthData? = null,
        userMqttConfig: MqttTopicConfig? = null,
    ) {
        // Only non-null arguments overwrite init data; arguments left null keep the values already
        // stored. If initData itself is null, all of them are ignored.
        payloadArgs?.let { initData?.setPayloadArgs(it) }
        conversationId?.let { initData?.setConversationId(it) }
        conversationContext?.let { initData?.setConversationContext(it) }
        mqttAuthData?.let { initData?.setMqttAuthData(it) }
        userMqttConfig?.let { initData?.setUserMqttConfig(it) }

        // Counts startup attempts that showed the loader; the start time is passed on so the flow
        // can measure how long loading took.
        loaderCount += 1
        val startTime = System.currentTimeMillis()
        AnalyticsTracker.track("LOADER_VISIBLE", mapOf("current_time" to startTime.toString()))
        val exceptionHandler = StartupErrorHandler(CoroutineExceptionHandler.Key, this@ChatSDKMainActivityVM)
        // Startup failures are routed to StartupErrorHandler rather than crashing the scope.
        viewModelScope.launch(exceptionHandler) {
            runStartUpFlow(startTime, this@ChatSDKMainActivityVM)
        }
    }

    fun sendZiaMessage(
        messageText: String?,
        shouldShowFeedback: Boolean,
        messageId: String,
        parentDataInternalMessageId: String,
        miniTraxCard: BotAnswerBluePrint,
        userId: Long,
        options: List<OptionsItemSelectionV2>,
    ) {
        // A null text is queued as an empty string, while the bubble below still receives the
        // original null.
        val data =
            ZiaMessageQueueData(
                messageText ?: "",
                miniTraxCard,
                shouldShowFeedback,
                parentDataInternalMessageId,
                userId,
                options,
            )
        // The message is queued before it is rendered; when the queue is not already being
        // processed (isActive2 false), processing starts right away, and otherwise the running
        // pass is expected to pick it up.
        pendingQueue.add(
            SendMessageQueueData(
                data,
                messageId,
                null,
                1,
                "zia_message",
            ),
        )
        if (!isActive2) {
            processMessageQueue()
        }

        val sentAt = System.currentTimeMillis()

        // Shows the outgoing bubble at once in the SENDING state, stamped with the same time as
        // its footer.
        val textBubbleData =
            TextBubbleData(
                titleData =
                    TextData(
                        text = messageText,
                        textColorData = ChatColorUtils.getTitleColor(),
                        maxLines = 1,
                        lines = 2,
                    ),
                footerData =
                    ChatUiDataCurator.getOutgoingTimeTextData(
                        sentAt,
                    ),
                bgColorData = ChatColorUtils.getBubbleBackgroundColor(),
                ownerData =
                    OwnerData(
                        ownerType = OwnerType.ZIA_SENDER,
                        clientUserId =
                            BasePreferencesManager.getInt("chat_sdk_client_id", -1),
                        senderId = ChatCoreState.getUserId2(),
                    ),
                messageId = messageId,
                showSender = true,
                sentAt = sentAt,
                deliveryStatus = DeliveryStatus.SENDING,
                deliveryStatusColorData = ChatColorUtils.getStatusColor(DeliveryStatus.SENDING),
                ziaBaseMetaData =
                    ZiaBaseMetaData(
                        userId = userId,
                        cardId = parentDataInternalMessageId,
                        shouldShowFeedback = shouldShowFeedback,
                        botAnswers = miniTraxCard,
                    ),
                ziaContainerBgColorData = ChatColorUtils.getZiaContainerBgColor(),
                ziaContainerBorderColorData = ChatColorUtils.getZiaContainerBorderColor(),
            )

        // The new bubble goes into the history list, and the parent card's child view is then
        // hidden so the same options cannot be chosen again.
        historyLiveData.value = Pair(true, curator.getSectionItems(MessageSectionItem(textBubbleData)))
        ziaChildVisibility.value = Pair(parentDataInternalMessageId, ZiaChildVisibility.GONE)
    }

}
