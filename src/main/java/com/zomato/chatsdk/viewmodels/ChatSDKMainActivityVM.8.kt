package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.order.address.v2.rv.BranchingObserver
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.chatcorekit.mqtt.MqttConstants
import com.zomato.chatsdk.chatcorekit.network.request.IssueMetaData
import com.zomato.chatsdk.chatcorekit.network.request.SupportedActionTypes
import com.zomato.chatsdk.chatcorekit.network.request.SupportedContentTypes
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.network.response.GetMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartSessionResponse
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.chatcorekit.polling.PollingManager2
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsHelper
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreData
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.chatwindow.MessageSectionItem
import com.zomato.chatsdk.chatuikit.data.AudioBubbleData
import com.zomato.chatsdk.chatuikit.data.OwnerData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseMetaData
import com.zomato.chatsdk.chatuikit.data.ZiaChildVisibility
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.curator.MessageCurator
import com.zomato.chatsdk.curator.TimeCurator
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.data.ChatSDKMainActivityInitData
import com.zomato.chatsdk.repositories.data.MediaMessageQueueData
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import com.zomato.chatsdk.repositories.data.SendingMessageClientData
import com.zomato.chatsdk.utils.ChatColorUtils
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.helpers.parseMqttPubSubConfig
import com.zomato.chatsdk.utils.helpers.subscribeMqttTopics
import com.zomato.chatsdk.utils.helpers.toMqttTopicConfig
import com.zomato.commons.events.EventBus
import com.zomato.mqtt.MqttSubscriber
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.ArrayDeque
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatSDKMainActivityVM :
    ViewModel(),
    CoroutineScope,
    PollingManager2.PollingListener,
    ChatInputInteraction {

    // Repository and Dependencies
    lateinit var repository: ChatSDKMainActivityRepo
    lateinit var curator: MessageCurator
    lateinit var mqttSubscriber: MqttSubscriber

    lateinit var startSessionLiveData: MutableLiveData<ChatCoreBaseResponse<StartSessionResponse>>
    lateinit var getMessageResponse: MutableLiveData<ChatCoreBaseResponse<GetMessageResponse>>
    lateinit var pubSubChannel: MutableLiveData<ChatSessionPubSubChannel>
    lateinit var unreadCountLiveData: MutableLiveData<Int>

    // Message Queue
    lateinit var pendingQueue: ArrayDeque<SendMessageQueueData>
    lateinit var ziaChildVisibility: MutableLiveData<Pair<String, ZiaChildVisibility>>
    lateinit var indexedRvData: MutableLiveData<Pair<Int, List<UniversalRvData>>>
    lateinit var historyLiveData: MutableLiveData<Pair<Boolean, List<UniversalRvData>>>
    lateinit var badgeCountLiveData: MutableLiveData<Int>

    // State Variables
    var conversationId: String? = null
    var sendingClientData: SendingMessageClientData? = null

    // Composite Data Object
    var initData: ChatSDKMainActivityInitData? = null
    lateinit var eventListener: BranchingObserver

    // Active State Flag
    var isActive2: Boolean = false

    /**
     * Copies the session identifiers and MQTT topic configs into shared state and initData,
     * logging each essential field that is absent, then subscribes and publishes the session.
     */
    fun processSession(session: ChatSessionPubSubChannel) {
        // A missing conversation id is logged on every flow, while a missing session id and user
        // channel config are logged only for support or empty flows, and a missing partner config
        // only for the messaging flow.
        session.conversationId?.let {
            ChatCoreState.setConversationId(it)
            ChatSdk.getCallback()
            initData?.conversationId = it
        } ?: run {
            AnalyticsHelper.logEvent("MISSING_ESSENTIAL_DATA", mapOf("type" to "session_conversation_id"))
        }

        session.sessionId?.let {
            // ChatCoreData is created lazily so the session id has somewhere to be stored on the
            // first session.
            if (ChatCoreState.chatCoreData == null) {
                ChatCoreState.chatCoreData = ChatCoreData()
            }
            ChatCoreState.chatCoreData?.sessionId = it
            initData?.sessionId = it
        } ?: run {
            if (ChatCoreHelpers.isSupportOrEmpty(ApiConstants.flowType)) {
                AnalyticsHelper.logEvent("MISSING_ESSENTIAL_DATA", mapOf("type" to "session_session_id"))
            }
        }

        AnalyticsHelper.trackEvent("CHAT_INIT_MODE", session.status.toString())
        
        session.conversationPubsubInfo.toMqttTopicConfig()?.let {
            initData?.conversationMqttConfig = it
        } ?: run {
            AnalyticsHelper.logEvent("MISSING_ESSENTIAL_DATA", mapOf("type" to "session_conversation_config"))
        }
        session.conversationUserPubsubInfo.toMqttTopicConfig()?.let {
            initData?.conversationUserMqttConfig = it
        } ?: run {
            AnalyticsHelper.logEvent("MISSING_ESSENTIAL_DATA", mapOf("type" to "session_conversation_user_config"))
        }
        session.typingPubsubInfo.toMqttTopicConfig()?.let {
            initData?.typingMqttConfig = it
        } ?: run {
            AnalyticsHelper.logEvent("MISSING_ESSENTIAL_DATA", mapOf("type" to "session_typing_config"))
        }
        
        session.userChannelPubSubConfig.toMqttTopicConfig()?.let {
            initData?.userChannelMqttConfig = it
        } ?: run {
            if (ChatCoreHelpers.isSupportOrEmpty(ApiConstants.flowType)) {
                AnalyticsHelper.logEvent("MISSING_ESSENTIAL_DATA", mapOf("type" to "session_channel_config"))
            }
        }
        session.partnerClientPubSubConfig.toMqttTopicConfig()?.let {
            initData?.partnerClientMqttConfig = it
        } ?: run {
            if (ApiConstants.flowType == "messaging") {
                AnalyticsHelper.logEvent("MISSING_ESSENTIAL_DATA", mapOf("type" to "session_partner_client_config"))
            }
        }

        // Topics are subscribed only after every config above has been written to initData,
        // because mqttTopicList reads them; the subscription runs on the main dispatcher.
        if (isSessionActive()) {
            viewModelScope.launch(Dispatchers.Main) {
                subscribeMqttTopics(mqttSubscriber, initData?.mqttAuthData, initData?.mqttTopicList())
            }
        }

        // postValue is used so this may be called from any thread; observers get the session after
        // the MQTT setup has been launched.
        pubSubChannel.postValue(session)
    }

    /**
     * Emits a loading state at once, then requests the issue again with the restart action on the
     * IO dispatcher and posts whatever response comes back.
     */
    fun restartIssue() {
        startSessionLiveData.postValue(ChatCoreBaseResponse.loading())

        // Exceptions thrown in the request go to this handler rather than the default one.
        val errorHandler = RestartChatErrorHandler(CoroutineExceptionHandler.Key)

        viewModelScope.launch((Dispatchers.IO + errorHandler)) {
            val curatedBodyData = IssueMetaData(initData?.conversationContext)
            val response = repository.callGetOrCreateIssue(conversationId, curatedBodyData, actionType = SupportedActionTypes.restart)
            startSessionLiveData.postValue(response)
        }
    }

    /**
     * The event listener is unregistered before the repository ends the session, so no MQTT event
     * reaches this model once teardown has begun.
     */
    public override fun onCleared() {
        EventBus.unregister(MqttConstants.MQTT_SUBSCRIBER_LISTENER_IDENTIFIER, eventListener)
        repository.onSessionEnd()
        super.onCleared()
    }

    /**
     * Parses MQTT PubSub configuration and updates init data.
     */
    fun applyPubSubConfig(response: PubSubConfigResponse) {
        // When parsing yields nothing, the existing auth data and user config are left unchanged.
        response.parseMqttPubSubConfig()?.let {
            initData?.mqttAuthData = it.first
            initData?.userMqttConfig = it.second
        }
    }

    /**
     * Shows an outgoing audio bubble straight away, then queues the media upload and starts
     * draining the queue if it is idle.
     */
    fun sendAudioMessage(
        data: AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentSubmitData,
        audioPathForQueue: String?,
        replyData: ReplyData?,
        badgeCount: Int?
    ) {
        val id: String = ChatUtils.generateUniqueId()
        val curTime = System.currentTimeMillis()
        // Both flags default to visible: they are false only when the config is present and
        // explicitly sets them to false.
        val isBlueTickEnabled = ChatSdkConfig.chatWindowConfig?.blueTickDisplayEnabled != false
        val isTimeStampVisible = ChatSdkConfig.chatWindowConfig?.timestampDisplayEnabled != false

        val parentMessageId = data.parentMessageId
        // The owner name is shown only when it is neither null nor blank; otherwise the bubble
        // gets no name text.
        val ownerNameData = if (!sendingClientData?.ownerName.isNullOrBlank()) {
            TextData(
                text = sendingClientData?.ownerName,
                color = ChatColorUtils.getOwnerNameColor(),
            )
        } else null
        val bubbleData =
            AudioBubbleData(
                mediaMetaData = data.metaData,
                audioUrl = data.mediaUri,
                text =
                    TextData(
                        text = audioPathForQueue,
                        color = ChatColorUtils.getMessageTextColor(),
                        maxLines = 1,
                        ellipsizeAt = 2,
                    ),
                bgColor = ChatColorUtils.getBubbleBackgroundColor(),
                isMessageFromD = true,
                deliveryStatus = DeliveryStatus.SENDING,
                color = ChatColorUtils.getDeliveryStatusColor(DeliveryStatus.SENDING),
                timeTextData = TimeCurator.getOutgoingTimeTextData(curTime),
                timestamp = curTime,
                messageId = id,
                ziaBaseMetaData = parentMessageId?.let { ZiaBaseMetaData(0L, it, false, "") },
                replyData = replyData,
                ownerData = OwnerData(
                    ownerType = if (!parentMessageId.isNullOrEmpty()) {
                        OwnerType.ZIA_SENDER
                    } else {
                        OwnerType.SENDER
                    },
                    photoOwnerId = ChatCoreState.getSdkInstance().getClientId(),
                    deviceId = ChatCoreState.getSdkInstance().userId,
                    ownerNameTextData = ownerNameData
                ),
                secondaryTextColor = ChatColorUtils.getSecondaryTextColor(),
                iconColor = ChatColorUtils.getIconColor(),
                borderColor = ChatColorUtils.getBorderColor(),
                isTimestampVisible = isTimeStampVisible,
                isBlueTickVisible = isBlueTickEnabled
            )

        // The optimistic bubble is shown before the message is queued, so the user sees it in
        // SENDING state even if the upload later fails; the bubble and the queue entry share the
        // same id so the two can be matched.
        historyLiveData.value = Pair(true, curator.getCuratedItems(MessageSectionItem(bubbleData)))

        // The badge count is published only when one was supplied, so a null leaves the previous
        // value in place.
        badgeCount?.let { badgeCountLiveData.value = it }

        pendingQueue.add(
            SendMessageQueueData(
                messageData = MediaMessageQueueData(
                    filePath = data.mediaUri,
                    text = audioPathForQueue,
                    uploadId = "${initData?.conversationId}/$id.aac",
                    contentType = SupportedContentTypes.AUDIO.value,
                    mediaMetaData = data.metaData,
                    parentMessageId = data.parentMessageId
                ),
                messageId = id,
                previousMessage = if (replyData != null) MessageCurator.getReplyMessageData(replyData) else null,
                senderType = 1,
                messageType = "media_message",
                badgeCount = badgeCount,
                senderClientData = sendingClientData
            )
        )
        // The queue is drained here only when isActive2 is false, so a message added while a drain
        // is already running is not handed to a second concurrent drain.
        if (!isActive2) {
            processMessageQueue()
        }
    }

    companion object
}
