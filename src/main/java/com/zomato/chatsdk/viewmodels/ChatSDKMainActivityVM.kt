/*
 * Drives a chat screen: it runs the startup fetches, sends outgoing messages through a queue one
 * at a time, and publishes screen data through LiveData. Each outgoing message gets a local bubble
 * in historyLiveData and a queue entry; processMessageQueue sends one entry, and the send-response
 * observer set up in init sends the next once that response stops loading. Incoming data comes
 * from repository LiveData observed in init, MQTT events on the event bus, and PollingManager2
 * calling callGetMessageForPolling. initData, repository.lastMessageId and ChatCoreState hold the
 * shared conversation, cursor and MQTT state; connectionLiveData turns true only after startup
 * succeeds, which gates polling.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.chatcorekit.mqtt.ChatMqttEvents
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.network.response.ConversationResponse
import com.zomato.chatsdk.chatcorekit.network.response.GetMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.MediaUrlResponse
import com.zomato.chatsdk.chatcorekit.network.response.MultiMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.SendMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartSessionResponse
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse
import com.zomato.chatsdk.chatcorekit.network.response.SwitchParticipantsData
import com.zomato.chatsdk.chatcorekit.network.response.UploadedFileResponse
import com.zomato.chatsdk.chatcorekit.network.response.ZiaSubmitResponse
import com.zomato.chatsdk.chatcorekit.polling.PollingManager2
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.chatwindow.MessageSectionItem
import com.zomato.chatsdk.chatuikit.data.ChatCollectionData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.MediaBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaChildVisibility
import com.zomato.chatsdk.curator.MessageCurator
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.data.ChatSDKMainActivityInitData
import com.zomato.chatsdk.repositories.data.RequestAction
import com.zomato.chatsdk.repositories.data.SendingMessageClientData
import com.zomato.chatsdk.utils.helpers.MqttTopicConfig
import com.zomato.chatsdk.utils.helpers.toMqttTopicConfig
import com.zomato.commons.events.EventBus
import com.zomato.mqtt.MqttSubscriber
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.ArrayDeque
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zomato.chatsdk.chatcorekit.network.request.SupportedContentTypes
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.data.AudioBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.data.OwnerData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseMetaData
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.curator.ChatUiDataCurator
import com.zomato.chatsdk.repositories.data.LocationMessageQueueData
import com.zomato.chatsdk.repositories.data.MediaMessageQueueData
import com.zomato.chatsdk.repositories.data.ReplyMessageData
import com.zomato.chatsdk.repositories.data.TextMessageQueueData
import com.zomato.chatsdk.repositories.data.ZiaMessageQueueData
import com.zomato.chatsdk.utils.ChatColorUtils
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import kotlinx.coroutines.Job
import java.util.HashSet
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.format.DateUtils
import com.zomato.chatsdk.chatcorekit.init.ChatSdkFetchPayloadTokenData
import com.zomato.chatsdk.chatcorekit.network.request.BotAnswerBluePrint
import com.zomato.chatsdk.init.ChatSdk
import kotlinx.coroutines.delay
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import com.zomato.chatsdk.utils.helpers.getStartupResult
import com.zomato.chatsdk.chatcorekit.network.request.ExpectedMessages
import com.zomato.chatsdk.chatcorekit.network.request.Options
import com.zomato.chatsdk.chatcorekit.network.request.ZiaOptionInputRequestAction
import com.zomato.chatsdk.chatcorekit.network.request.ZiaStepperRequestActionContent
import com.zomato.chatsdk.chatcorekit.network.request.ZiaTextBoxRequestActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseErrorResponse
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.data.ZiaNormalInteractiveType
import com.zomato.chatsdk.chatuikit.data.ZiaStepperInteractiveType
import com.zomato.chatsdk.chatuikit.data.ZiaTextBoxInteractiveType
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.utils.helpers.ChatDebugHelper
import com.zomato.ui.atomiclib.utils.ListUtils
import androidx.lifecycle.LifecycleOwner
import com.zomato.chatsdk.chatcorekit.network.request.OptionsItemSelectionV2
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import com.zomato.chatsdk.utils.helpers.MqttAuthData
import com.zomato.commons.helpers.BasePreferencesManager
import java.io.Serializable
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.chatcorekit.mqtt.MqttConstants
import com.zomato.chatsdk.chatcorekit.network.request.IssueMetaData
import com.zomato.chatsdk.chatcorekit.network.request.SupportedActionTypes
import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsHelper
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreData
import com.zomato.chatsdk.utils.helpers.parseMqttPubSubConfig
import com.zomato.chatsdk.utils.helpers.subscribeMqttTopics
import com.zomato.chatsdk.chatcorekit.utils.toJsonString
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.curator.buildMediaSendMessage
import com.zomato.chatsdk.repositories.data.SendLocationData
import com.zomato.chatsdk.repositories.data.SendMessageData
import com.zomato.chatsdk.utils.VideoProcessor
import com.zomato.chatsdk.utils.helpers.isChatSdkAvailable
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientHolder
import com.zomato.chatsdk.chatcorekit.network.response.DisableSendMessageBannerData
import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.utils.helpers.validOrNull
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextSizeData

/**
 * Implements PollingManager2.PollingListener so a poller can call callGetMessageForPolling and
 * isConnectedAndSubscribed on it, and ChatInputInteraction so sendAction can be forwarded to
 * chatSubscriptionHandler. As a CoroutineScope its context is currentPollingContext, which is
 * separate from the viewModelScope that most launches here use. The conversation argument may be
 * null; when present, its pubsub infos seed initData in init and decide isPubsubInfoMissing.
 */
class ChatSDKMainActivityVM(
    val repository: ChatSDKMainActivityRepo,
    val curator: MessageCurator,
    val mqttSubscriber: MqttSubscriber,
    val conversation: ConversationResponse?
) : ViewModel(),
    CoroutineScope,
    PollingManager2.PollingListener,
    ChatInputInteraction {

    // View model scope with an exception handler attached
    val backgroundContext: CoroutineContext = viewModelScope.coroutineContext + CoroutineExceptionHandler { _, throwable ->
        AnalyticsTracker.logException(throwable, true)
    }

    /**
     * Holds the banners over the chat window; showRetryBanner, showChatDisabledBanner,
     * showErrorState and showDisableSendMessageBanner only forward to it.
     */
    val errorBannerVM: ErrorStateBannerVMImpl = ErrorStateBannerVMImpl()

    /**
     * Conversation id as resolved by fetchPayloadToken, and passed to the session and restart
     * calls; it is a separate value from initData.conversationId, which the message, polling and
     * send calls read.
     */
    var conversationId: String? = null

    /**
     * Download view model built on the same repository; sendAction forwards to it, and
     * downloadMediaAndCache hands it to the download step.
     */
    val chatSubscriptionHandler: DownloadViewModel = DownloadViewModel(repository)

    // LiveData
    val startSessionLiveData = MutableLiveData<ChatCoreBaseResponse<StartSessionResponse?>>()

    /**
     * Pairs a local message id with its send response; it is filled by the repository observer in
     * init and, when a video cannot be compressed, by sendMediaMessage with an internal error for
     * that id.
     */
    val sendMessageLiveData: MutableLiveData<Pair<String?, ChatCoreBaseResponse<SendMessageResponse>>> = MutableLiveData<Pair<String?, ChatCoreBaseResponse<SendMessageResponse>>>()

    /**
     * The same LiveData object as the repository's, not a copy, so multi-message results the
     * repository sets reach observers of this field directly.
     */
    val sendMultiMessageLiveData: MutableLiveData<Pair<List<TextBubbleData>?, ChatCoreBaseResponse<MultiMessageResponse>>> = repository.multiMessageLiveData

    /**
     * Latest message-fetch response; getUserOldMessagesRequest does not start while its status is
     * LOADING, and ErrorResponseHandler replaces it with an internal error when a page load
     * throws.
     */
    val getMessageResponse = MutableLiveData<ChatCoreBaseResponse<GetMessageResponse>>()

    /**
     * Relayed from the repository after the init observer has written the refreshed url into the
     * matching bubbles.
     */
    val mediaUrlLiveData: MutableLiveData<Pair<String, ChatCoreBaseResponse<MediaUrlResponse>>> = MutableLiveData<Pair<String, ChatCoreBaseResponse<MediaUrlResponse>>>()

    /**
     * Receives the same RequestAction twice per callDynamicChatRequest: first with a loading
     * response, then with the result, with an ERROR response, or with null.
     */
    val requestActionLiveData: MutableLiveData<RequestAction> = MutableLiveData<RequestAction>()

    /**
     * Relayed from the repository; a non-loading value also sends the next queued message, as it
     * does for plain sends.
     */
    val ziaSubmitLiveData: MutableLiveData<Pair<String, ChatCoreBaseResponse<ZiaSubmitResponse>>> = MutableLiveData<Pair<String, ChatCoreBaseResponse<ZiaSubmitResponse>>>()

    val mediaMetaLiveData = MutableLiveData<Pair<String, MediaMetaData>>()

    /**
     * Shared reference to the repository's CSAT LiveData.
     */
    val csatLiveData: MutableLiveData<ChatCoreBaseResponse<SubmitCSATResponse>> = repository.csatLiveData

    /**
     * Relayed unchanged from the repository's upload LiveData by the init observer.
     */
    val uploadedFileLiveData: MutableLiveData<UploadedFileResponse> = MutableLiveData<UploadedFileResponse>()

    /**
     * Posted at the end of processSession with the processed session, after initData has taken its
     * ids and topic configs.
     */
    val pubSubChannel: MutableLiveData<ChatSessionPubSubChannel> = MutableLiveData<ChatSessionPubSubChannel>()

    /**
     * Filled from the actions of a successful session response, both during startup and in
     * mqttReconnectionFlow.
     */
    val actionsLiveData: MutableLiveData<List<ChatBaseAction>> = MutableLiveData<List<ChatBaseAction>>()

    /**
     * Every write in this class posts 1: on a failed app config, pubsub config or session fetch,
     * and on LOGOUT_USER_ERROR during MQTT reconnection.
     */
    val unreadCountLiveData: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * Receives startup failures: runStartUpFlow posts the failing step's http code or -1, and
     * StartupErrorHandler posts -1 when the flow throws.
     */
    val typingLiveData: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * Set to true once every startup step succeeds, and never set otherwise; isConnected reads it,
     * so enableMessagePolling does nothing before startup completes.
     */
    val connectionLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Ids of queued messages to skip: processMessageQueue discards a queue entry whose id is here
     * and removes the id, so each id skips at most one queued message.
     */
    val messageIds: HashSet<String> = HashSet()

    /**
     * First-in first-out queue of outgoing messages; the send methods add at the tail and
     * processMessageQueue removes from the head, one entry per completed send.
     */
    val pendingQueue: ArrayDeque<SendMessageQueueData> = ArrayDeque()

    /**
     * Pairs a parent internal message id with the visibility of its interactive children;
     * sendZiaMessage sets GONE for the parent it answers.
     */
    val ziaChildVisibility: MutableLiveData<Pair<String, ZiaChildVisibility>> = MutableLiveData<Pair<String, ZiaChildVisibility>>()

    /**
     * Pairs a count of newly built items with the full curated list, e.g. (3, list) after three
     * messages of a page produce view data; 0 is used when only existing items changed.
     */
    val indexedRvData = MutableLiveData<Pair<Int, List<UniversalRvData>>>()

    /**
     * Pairs a flag with the rows to add: the local send methods pass true, and appendMessageItem
     * passes false for a message built from a server body.
     */
    val historyLiveData = MutableLiveData<Pair<Boolean, List<UniversalRvData>>>()

    /**
     * Set to the pill id of a sent message when one is given.
     */
    val badgeCountLiveData = MutableLiveData<Int>()

    /**
     * Visibility of the connection banner: onMessagingDisconnected posts true and
     * onMessagingConnected posts false, each after its own delay.
     */
    val connectionStatusLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val scrollToBottomLiveData = MutableLiveData<Boolean>()

    /**
     * Read events waiting to be sent; enqueueMessageForFlush adds to it, and flushEventBuffer
     * groups, sends and clears it.
     */
    var eventBuffer: ArrayList<ChatEvent> = ArrayList()

    // Listener registered on the event bus for chat MQTT events
    var eventListener = ChatMqttEventObserver(this)

    /**
     * Reset to 0 by startMqttReconnection.
     */
    var pageCount: Int = 0

    var lastPage: Int = 0

    /**
     * While true, onAppStateChanged skips its connectivity check on return to the foreground.
     */
    var isLoadingMore: Boolean = false

    /**
     * Updated by onAppStateChanged; onMessagingDisconnected returns early while it is true, so no
     * disconnected banner is scheduled in the background.
     */
    var inBackground: Boolean = false

    /**
     * The running poller, or null. isPollingEnabled counts it as polling, and PollingCallback and
     * stopMessagePolling clear it so that enableMessagePolling and watchMqttReconnection can
     * create a new one.
     */
    var messagePoller: PollingManager2? = null

    /**
     * Pending show of the disconnected banner, started by onMessagingDisconnected and cancelled by
     * onMessagingConnected.
     */
    var conversationJob: Job? = null

    /**
     * Delayed poll start from enableMessagePolling; while it is active it counts as polling, and
     * scheduleStopPolling cancels it.
     */
    var pollingJob: Job? = null

    /**
     * Timer started when the first event enters an empty buffer; flushEventBuffer cancels it.
     */
    var eventFlushJob: Job? = null

    var syncJob: Job? = null

    /**
     * Mutable startup and session state: conversation id, payload args, context, MQTT auth data,
     * topic configs and session id. It starts non-null, so the ?. accesses only matter if it is
     * later set to null.
     */
    var initData: ChatSDKMainActivityInitData? = ChatSDKMainActivityInitData()

    /**
     * True while the queue has a send in flight. The send methods call processMessageQueue only
     * when it is false, and it goes back to false only when processMessageQueue finds the queue
     * empty.
     */
    var isActive = false

    var switchParticipantsData: SwitchParticipantsData? = null

    // Associated message id of the form sheet shown now; null while none is shown.
    var currentSessionId: String? = null

    var isActive2 = false

    // Jobs to avoid instant show/hide if connected or disconnected are called too often
    // This will delay the hiding of connected/disconnected state
    var connectJob: Job? = null

    /**
     * Read only by sendAudioMessage, for the owner name and the queued client data; the other send
     * methods read clientData instead.
     */
    var sendingClientData: SendingMessageClientData? = null

    var lastMessageId: String? = null

    var messageCount: Int = 0

    var transcoder: com.linkedin.android.litr.MediaTransformer? = null

    companion object {
        const val DEFAULT_ID: Int = 0

        /**
         * Delay before a backgrounded chat stops polling: 5 × DateUtils.SECOND_IN_MILLIS, which is
         * 5000 ms.
         */
        private const val IMAGE_MESSAGE_POLLING_STOP_DURATION = DateUtils.SECOND_IN_MILLIS * 5

        /**
         * Resolves the conversation id. A known vm.conversationId is kept; with no payload args,
         * or with initData already holding a conversation id, vm.conversationId stays as it is;
         * otherwise the token is fetched through ChatSdk.config.dispatchSerializable and its
         * httpCode is kept. The result is stored on the vm and passed to
         * ChatCoreState.setPayloadToken. It reports success when either vm.conversationId or
         * initData.conversationId is set, e.g. (true, -1) when initData already had an id and no
         * fetch ran.
         */
        @JvmStatic
        suspend fun fetchPayloadToken(vm: ChatSDKMainActivityVM): Pair<Boolean, Int> {
            // Stays -1 unless the token fetch below runs.
            var httpCode = -1

            // An id resolved by an earlier run is kept, so a retry of the startup flow does not
            // fetch the token again.
            val conversationId = if (vm.conversationId != null) {
                vm.conversationId
            } else if (vm.initData?.payloadArgs == null || vm.initData?.conversationId != null) {
                vm.conversationId
            } else {
                val tokenData: ChatSdkFetchPayloadTokenData = ChatSdk.config.dispatchSerializable(
                    vm.initData?.payloadArgs
                )

                httpCode = tokenData.httpCode
                tokenData.payloadToken
            }

            vm.conversationId = conversationId

            ChatCoreState.setPayloadToken(vm.conversationId)

            return Pair((vm.conversationId != null || vm.initData?.conversationId != null), httpCode)
        }

        /**
         * Loads the first page when initData has a conversation id, and returns null otherwise. On
         * success the first message's internal id becomes repository.lastMessageId, the cursor
         * that callGetMessageForPolling and mqttReconnectionFlow pass when they fetch newer
         * messages.
         */
        @JvmStatic
        suspend fun fetchAllMessages(vm: ChatSDKMainActivityVM): ChatCoreBaseResponse<*>? {
            val conversationId =
                (vm.initData ?: return null).conversationId ?: return null

            val response = vm.repository.callGetMessages(
                ChatCoreState.getSdkInstance().getClientId(),
                (conversationId),
                true,
                null
            )

            // Only a successful response moves the cursor; an empty or missing message list leaves
            // the previous value.
            if (response.status == ChatCoreApiStatus.SUCCESS) {
                response.body
                    ?.messages
                    ?.firstOrNull()
                    ?.internalMessageId
                    ?.apply {
                        vm.repository.lastMessageId = this
                    }
            }
            return response
        }

        /**
         * Applies appConfigs to ChatSdkConfig on success and posts 1 to unreadCountLiveData on
         * FAILURE; other statuses, including ERROR and a null response, change nothing. The
         * response is returned so runStartUpFlow can turn it into a step result.
         */
        @JvmStatic
        suspend fun fetchAppConfig(vm: ChatSDKMainActivityVM): ChatCoreBaseResponse<*>? {
            val baseResponse = vm.repository.callGetAppConfig()
            when (baseResponse?.status) {
                ChatCoreApiStatus.SUCCESS -> {
                    ChatSdkConfig.updateFromConfigs(
                        baseResponse.body?.appConfigs
                    )
                }

                ChatCoreApiStatus.FAILURE -> {
                    vm.unreadCountLiveData.postValue(1)
                }

                else -> {

                }
            }
            return baseResponse
        }

        /**
         * Asks for a session only when isPubsubInfoMissing; otherwise it returns null, which
         * runStartUpFlow counts as a successful step with code -1. A successful session goes
         * through processSession, which stores ids and topic configs and subscribes, and its
         * actions are posted.
         */
        @JvmStatic
        suspend fun fetchConversationConfig(vm: ChatSDKMainActivityVM): ChatCoreBaseResponse<*>? {
            var baseResponse: ChatCoreBaseResponse<*>? = null

            if (vm.isPubsubInfoMissing()) {
                baseResponse = vm.repository.getSessionFromGetOrCreateIssue(
                    vm.conversationId,
                    vm.initData?.conversationContext
                )

                when (baseResponse?.status) {
                    ChatCoreApiStatus.SUCCESS -> {
                        baseResponse.body?.session?.apply {
                            vm.processSession(this)
                        }
                        baseResponse.body?.actions?.apply {
                            vm.actionsLiveData.postValue(this)
                        }
                    }
                    ChatCoreApiStatus.FAILURE -> {
                        vm.unreadCountLiveData.postValue(1)
                    }
                    else -> {

                    }
                }
            }
            return baseResponse
        }

        /**
         * On success the parsed MQTT auth data and user topic config go into initData through
         * applyPubSubConfig; the session step's topic subscription reads that auth data later.
         */
        @JvmStatic
        suspend fun fetchPubSubConfig(vm: ChatSDKMainActivityVM): ChatCoreBaseResponse<*>? {
            val baseResponse = vm.repository.callGetPubSubConfig()
            when (baseResponse?.status) {
                ChatCoreApiStatus.SUCCESS -> {
                    baseResponse.body?.let { vm.applyPubSubConfig(it) }
                }
                ChatCoreApiStatus.FAILURE -> {
                    vm.unreadCountLiveData.postValue(1)
                }
                else -> {

                }
            }
            return baseResponse
        }

        /**
         * The startup steps in order: tokens, then configs, then the session (its topic
         * subscription uses the pubsub config's auth data), then the messages. A failed step posts
         * its http code (-1 when none) to typingLiveData and ends the flow; once all succeed,
         * connectionLiveData turns true.
         */
        @JvmStatic
        suspend fun runStartUpFlow(startTime: Long, vm: ChatSDKMainActivityVM): Unit = coroutineScope {
            // Maps a response to (succeeded, code): SUCCESS gives true, any other status or null
            // gives false, and the code is the error response's code or -1. For example an ERROR
            // response with code 401 gives (false, 401), and null gives (false, -1).
            val toResult: (ChatCoreBaseResponse<*>?) -> Pair<Boolean, Int> = {
                (it?.status == ChatCoreApiStatus.SUCCESS) to (it?.errorResponse?.code ?: -1)
            }
            // Start of the current step; each success moves it forward, so time_taken covers one
            // step while total_time_since_start covers the whole flow.
            var stepStartTime = startTime
            val steps = listOf<suspend () -> Pair<Boolean, Int>>(
                {
                    // The access token and the payload token are fetched in parallel on IO;
                    // awaitAll waits for both before getStartupResult reduces them to one result.
                    awaitAll(
                        async(Dispatchers.IO) { fetchAccessTokenJob() },
                        async(Dispatchers.IO) { vm.fetchPayloadTokenJob() }
                    ).getStartupResult()
                },
                {
                    // App config and pubsub config do not depend on each other, so they also run
                    // in parallel.
                    awaitAll(
                        async(Dispatchers.IO) { toResult(vm.getAppConfigJob()) },
                        async(Dispatchers.IO) { toResult(vm.getPubSubConfigJob()) }
                    ).getStartupResult()
                },
                // No response means the session was already known and nothing was asked.
                { vm.getConversationConfigJob()?.let(toResult) ?: (true to -1) },
                { toResult(vm.getMessagesJob()) }
            )
            // Steps run strictly one after another. For example, if step 2 fails with code 500,
            // STEP_2_FAILED is tracked, 500 is posted to typingLiveData, step 3 never runs and
            // connectionLiveData is not set.
            steps.forEachIndexed { index, step ->
                val result = step()
                val currentTime = System.currentTimeMillis()
                AnalyticsTracker.trackEvent(
                    if (result.first) "STEP_${index}_DONE" else "STEP_${index}_FAILED",
                    mapOf(
                        "current_time" to currentTime.toString(),
                        "time_taken" to (currentTime - stepStartTime).toString(),
                        "total_time_since_start" to (currentTime - startTime).toString(),
                    )
                )
                if (!result.first) {
                    vm.typingLiveData.postValue(result.second)
                    return@coroutineScope
                }
                stepStartTime = currentTime
            }
            // Reached only when all four steps succeeded.
            vm.connectionLiveData.postValue(true)
        }

        /**
         * Forwards to sendZiaMessage by position: subWidgetType fills messageId, subClipId fills
         * parentDataInternalMessageId, pollingDuration fills the Long userId, and null fills
         * options.
         */
        @JvmStatic
        fun startPolling(
            vm: ChatSDKMainActivityVM,
            subText: String?,
            isGetMessagePollingEnabled: Boolean,
            subWidgetType: String,
            subClipId: String,
            subWidgetData: BotAnswerBluePrint?,
            pollingDuration: Long
        ) {

            vm.sendZiaMessage(
                subText,
                isGetMessagePollingEnabled,
                subWidgetType,
                subClipId,
                subWidgetData,
                pollingDuration,
                null
            )
        }

        /**
         * Passed as the first argument of showErrorState in mqttReconnectionFlow.
         */
        private const val MQTT_CONTAINER_AVAILABILITY_CHECK_SHORT = 200

        /**
         * Message types written into queue entries; addLocallyFailedMessages matches stored rows
         * against the same literals, text_message and location.
         */
        private const val TEXT_MESSAGE_QUEUE = "text_message"

        private const val LOCATION_MESSAGE_QUEUE = "location"
    }

    /**
     * Runs once at construction, before any method: it seeds initData from the conversation,
     * starts the repository session and registers observers that relay repository results into
     * this view model's LiveData.
     */
    init {
        if (conversation != null) {
            // Each topic config is copied only when toMqttTopicConfig yields one, so a missing
            // info keeps initData's existing value.
            val conversationUserPubsubConfig: MqttTopicConfig? = conversation.conversationUserPubsubInfo.toMqttTopicConfig()
            if (conversationUserPubsubConfig != null) {
                initData?.conversationUserMqttConfig = conversationUserPubsubConfig
            }
            val conversationPubsubConfig: MqttTopicConfig? = conversation.conversationPubsubConfig.toMqttTopicConfig()
            if (conversationPubsubConfig != null) {
                initData?.conversationMqttConfig = conversationPubsubConfig
            }
            val typingEventsConfig: MqttTopicConfig? = conversation.typingEventsPubsubInfo.toMqttTopicConfig()
            if (typingEventsConfig != null) {
                initData?.typingMqttConfig = typingEventsConfig
            }
        }

        repository.onSessionStart(viewModelScope)

        // observeForever registers without a lifecycle owner, so this relay runs for every value
        // the repository sets, whatever the screen state. A non-loading response means the send in
        // flight finished, successfully or not, so the next queued message is sent.
        repository.sendMessageLiveData.observeForever { response ->
            sendMessageLiveData.value = response
            if (response.second.status != ChatCoreApiStatus.LOADING) {
                processMessageQueue()
            }

            // Records the server's internal id against the local message id, only when both are
            // present.
            val internalId = response.second.body?.internalMessageId
            if (internalId != null && response.first != null) {
                repository.updateInternalMessageId(response.first!!, internalId)
            }

            // A successful send removes the stored failed copy of that message; a null local id is
            // passed as an empty string.
            if (response.second.body?.success == true) {
                deleteFailedMessage(response.first ?: "", false)
            }
        }

        // For a successful page, each message becomes a section item and then view data; the first
        // flag of the pair chooses between section-level and plain view data. count tallies the
        // messages that produced view data, e.g. a page of 5 where one message fails to build
        // gives 4.
        repository.messagesLiveData.observeForever { response ->
            if (response.second.status == ChatCoreApiStatus.SUCCESS) {
                val messages = response.second.body?.messages
                var count = 0
                messages?.forEach {
                    // A message that throws while it is built is logged and skipped, so the rest
                    // of the page still loads.
                    try {
                        val item: MessageSectionItem? = curator.buildSectionItem(it)
                        if (item != null) {
                            val data: Any? = if (response.first == true) {
                                curator.messageSource.getMessageViewDataForSection(item)
                            } else {
                                curator.messageSource.getMessageViewData(item)
                            }
                            if (data != null) {
                                count++
                            }
                        }
                    } catch (e: Exception) {
                        AnalyticsTracker.logException(e, true)
                    }
                }
                indexedRvData.value = Pair(first = count, second = curator.getCuratedItems())
            }
            // Set for every status, and on success only after indexedRvData.
            getMessageResponse.value = response.second
        }

        // When a refreshed url arrives, every section is searched for the bubble with that
        // internal id. Image bubbles get a new ImageData with the new url and their old width and
        // height; media bubbles take the url as path and are synced to the repository without
        // republishing the list. A response without a url only relays the pair.
        repository.mediaUrlLiveData.observeForever { mediaUrlHolder ->
            mediaUrlHolder.second.body?.url?.let { url ->
                repository.getSections().forEach { message ->
                    val bubble: ChatCollectionData? = message.findByInternalMessageId(mediaUrlHolder.first)?.chatCollectionData

                    if (bubble != null) {
                        if (bubble is ImageBubbleCommonDataInterface) {
                            val width = bubble.image.width
                            val height = bubble.image.height
                            bubble.image = ImageData(
                                url = url,
                                height = height,
                                width = width
                            )
                        }

                        if (bubble is MediaBubbleDataInterface) {
                            bubble.path = url
                            updateInternalMessageMetaInDb(bubble.path, bubble.key, bubble.internalMessageId, false)
                        }
                    }
                }
            }
            mediaUrlLiveData.value = mediaUrlHolder
        }

        repository.uploadedFileLiveData.observeForever {
            uploadedFileLiveData.value = it
        }

        // MQTT chat events reach eventListener, which holds a reference to this view model.
        EventBus.subscribe(ChatMqttEvents.CHAT_V2_TOPIC, eventListener)

        // Zia submissions share the send queue, so their completion also sends the next queued
        // message.
        repository.ziaSubmitLiveData.observeForever { response ->
            ziaSubmitLiveData.value = response
            if (response.second.status != ChatCoreApiStatus.LOADING) {
                processMessageQueue()
            }

        }
    }

    /**
     * Call deferred API
     */
    fun callDeferredApiIfNeeded() {
        // getFeedbackPageConfig launches its own IO coroutine, so this outer launch ends almost at
        // once.
        viewModelScope.launch {
            getFeedbackPageConfig()
        }
    }

    /**
     * Fetches the deferred app config and stores its config
     */
    private fun getFeedbackPageConfig() {
        // Any failure is swallowed by the empty handler and leaves ChatSdkConfig.deferredConfig
        // unchanged; a response without a body sets it to null.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            val response = repository.callGetFeedbackPageConfig()
            val data = response.body
            ChatSdkConfig.deferredConfig = data?.config
        }
    }

    // Rebuilds chat bubbles for messages that failed to send and were stored locally,
    // then posts how many were added together with the refreshed list.
    suspend fun addLocallyFailedMessages(vm: ChatSDKMainActivityVM): Int? {
        // Works on the vm argument rather than on this; nothing is rebuilt without initData and
        // its conversation id.
        val data = vm.initData ?: return null
        val conversationId = data.conversationId ?: return null
        // Rows are looked up by the current user, conversation and client. A null chatDao yields
        // null rows, so the list is published with a count of 0 and the function returns null.
        val queryFailedMessages = vm.repository.chatDao?.queryFailedMessages(
            ChatCoreState.getSdkInstance().getUserId(),
            conversationId,
            ChatCoreState.getSdkInstance().getClientId()
        )
        // Counts the bubbles for which messageHolder.addMessage returned a value, and that count
        // is what indexedRvData reports as new. For example, 3 stored rows where one lacks a user
        // id give 2 if both others are added, while the return value is still 3.
        var position = 0
        queryFailedMessages?.forEach { item ->
            // A row without a message id or user id cannot be rebuilt into a bubble.
            if (item.messageId == null || item.userId == null) return@forEach
            // A stored reply is parsed from JSON into ReplyMessageData; a null parse result leaves
            // the bubble without reply data.
            val messageViewData = item.replyMessage?.let{ message ->
                ChatCoreHelpers.fromJsonString(ReplyMessageData::class.java,
                    message
                )
            }
            // The sender's client info is stored as JSON; only a non-blank owner name becomes a
            // coloured name label.
            val value = item.sendingMessageClientInfo
            val clientData = if (value != null) {
                ChatCoreHelpers.fromJsonString(SendingMessageClientData::class.java, value)
            } else {
                null
            }
            val text = clientData?.ownerName
            val ownerName = if (!text.isNullOrBlank()) {
                val clientOwnerName = clientData?.ownerName
                TextData(clientOwnerName, ChatColorUtils.getSenderNameColor())
            } else {
                null
            }
            // Reply data is built only when the internal id, owner client id, owner id and owner
            // name are all present; the owner type and indicator colour depend on whether the
            // quoted message belongs to the current user.
            val senderItem: ReplyData? = if (messageViewData != null) {
                val isCurrentUserMessage = ChatUtils.isCurrentUserMessage(
                    messageViewData.ownerClientId?.toIntOrNull(),
                    messageViewData.ownerId
                )
                val internalMessageId = messageViewData.internalMessageId
                val ownerClientId = messageViewData.ownerClientId
                val ownerId = messageViewData.ownerId
                val replyOwnerName = messageViewData.ownerName
                if (internalMessageId != null && ownerClientId != null && ownerId != null && replyOwnerName != null) {
                    ReplyData(
                        internalMessageId,
                        OwnerData(if (isCurrentUserMessage) OwnerType.SENDER else OwnerType.RECEIVER, ownerClientId.toInt(), ownerId, ownerName = TextData(
                            replyOwnerName,
                            ChatColorUtils.getReplyOwnerNameColor(true)
                        )),
                        messageViewData.leftIconCode?.let { code ->
                            IconData(
                                code,
                                color = ChatColorUtils.getReplyTextColor(true)
                            )
                        },
                        TextData(
                            messageViewData.text,
                            ChatColorUtils.getReplyTextColor(true),
                            null, null, null, null, null, null, null, null, null, null,
                            1,
                            2
                        ),
                        messageViewData.thumbImage?.let{ thumbImage ->
                            ImageData(thumbImage)
                        },
                        ChatColorUtils.getReplyBackgroundColor(true),
                        ChatColorUtils.getReplyIndicatorColor(isCurrentUserMessage)
                    )
                } else {
                    null
                }
            } else {
                null
            }
            // Every rebuilt bubble shows the FAILED delivery state. Blue ticks and timestamps stay
            // on unless the chat window config sets them to false, and the left icon is hidden
            // only when configured true.
            val requestStatusColor = ChatColorUtils.getDeliveryStatusColor(DeliveryStatus.FAILED)
            val blueTickDisplayEnabled = ChatSdkConfig.chatWindowConfig?.blueTickDisplayEnabled != false
            val timestampDisplayEnabled =
                ChatSdkConfig.chatWindowConfig?.timestampDisplayEnabled != false
            val shouldHideLeftIcon = ChatSdkConfig.messageInfoConfig?.shouldHideLeftIcon == true
            // The stored message type picks the bubble: text and zia rows become text bubbles,
            // media rows become image or audio bubbles by content type, location rows become
            // location image bubbles, and any other type is skipped.
            val collectionData: ChatCollectionData? = when (item.message_type) {
                "text_message" -> {
                    val messageData = ChatCoreHelpers.fromJsonString(
                        TextMessageQueueData::class.java,
                        item.message
                    )
                    // A text that answered a parent message clears that parent bubble's bottom
                    // container; a missing parent or one that is not BaseBubbleData is left alone.
                    messageData?.associatedParentMessageId?.let { id ->
                        vm.curator.messageHolder.getMessageById(id)?.let { messageItem ->
                            messageItem.chatCollectionData?.let { it as? BaseBubbleData }?.let { bubbleData ->
                                bubbleData.setBottomContainerData(null)
                            }
                        }
                    }
                    // isShortText is true up to 512 characters, e.g. 512 gives true and 513 gives
                    // false; every bubble in this class uses the same threshold.
                    TextBubbleData(
                        TextData(
                            messageData?.text,
                            ChatColorUtils.getSenderMessageTextColor(),
                            null, null, null, null, null, null, null, null, null, null,
                            1,
                            2
                        ),
                        ChatColorUtils.getSenderBubbleColor(),
                        (messageData?.text?.length ?: 0) <= 512,
                        item.messageId,
                        timestamp = ChatUiDataCurator.getOutgoingTimeTextData(item.timestamp),
                        rawTimestamp = item.timestamp,
                        ownerData = OwnerData(OwnerType.SENDER, item.clientId, item.userId, ownerName = ownerName),
                        replyData = senderItem,
                        requestStatus = DeliveryStatus.FAILED,
                        requestStatusColor = requestStatusColor,
                        leftIcon = if (shouldHideLeftIcon) null else IconData(
                            "E880"
                        ),
                        showBlueTick = blueTickDisplayEnabled,
                        showTimeStamp = timestampDisplayEnabled,
                        bubbleColor = ChatColorUtils.getSenderBubbleStateColor(),
                        borderColor = ChatColorUtils.getSenderBubbleBorderColor()
                    )
                }
                "media_message" -> {
                    val mediaMessageData = ChatCoreHelpers.fromJsonString(
                        MediaMessageQueueData::class.java,
                        item.message
                    )
                    // An image needs a local uri: without one the let yields null and the row is
                    // skipped. Width and height fall back to 0 when the metadata is missing.
                    if (mediaMessageData != null && mediaMessageData.contentType == SupportedContentTypes.IMAGE.value) {
                        mediaMessageData.mediaUri?.let{ mediaUri ->

                                val bubbleId = item.messageId
                                // A media row tied to a parent message becomes a Zia sender
                                // bubble; an empty parent id still counts here, although it gets
                                // no ziaMetaData below.
                                val ownerType =
                                    if (mediaMessageData.associatedParentMessageId != null) {
                                        OwnerType.ZIA_SENDER
                                    } else {
                                        OwnerType.SENDER
                                    }
                                ImageBubbleData(
                                    ImageData(
                                        url = mediaUri,
                                        width = mediaMessageData.metadata?.width ?: 0,
                                        height = mediaMessageData.metadata?.height ?: 0,
                                    ),
                                    ImageNetworkState.TO_BE_UPLOADED,
                                    null,
                                    TextData(
                                        mediaMessageData.caption,
                                        ChatColorUtils.getSenderMessageTextColor(),
                                        null, null, null, null, null, null, null, null, null, null,
                                        1,
                                        2
                                    ),
                                    ChatColorUtils.getSenderBubbleColor(),
                                    (mediaMessageData.caption?.length ?: 0) <= 512,
                                    bubbleId,
                                    timestamp = ChatUiDataCurator.getOutgoingTimeTextData(item.timestamp),
                                    rawTimestamp = item.timestamp,
                                    ownerData = OwnerData(
                                        ownerType,
                                        item.clientId,
                                        item.userId,
                                        ownerName = ownerName
                                    ),
                                    replyData = senderItem,
                                    requestStatus = DeliveryStatus.FAILED,
                                    requestStatusColor = requestStatusColor,
                                    mediaMetaData = mediaMessageData.metadata,
                                    ziaMetaData = mediaMessageData.associatedParentMessageId?.let { associatedParentMessageId ->
                                        if (associatedParentMessageId.isNotEmpty()) {
                                            ZiaBaseMetaData(
                                                0L,
                                                mediaMessageData.associatedParentMessageId,
                                                false,
                                                ""
                                            )
                                        } else {
                                            null
                                        }
                                    },
                                    cornerIconData = IconData(
                                        "E880"
                                    ),
                                    bubbleColor = ChatColorUtils.getSenderBubbleStateColor(),
                                    mediaKey = mediaMessageData.key,
                                    localMediaType = LocalMediaType.IMAGE,
                                    borderColor = ChatColorUtils.getSenderBubbleBorderColor(),
                                    showTimeStamp = timestampDisplayEnabled,
                                    showBlueTick = blueTickDisplayEnabled
                                )

                            }
                    } else if (mediaMessageData != null && mediaMessageData.contentType == SupportedContentTypes.VIDEO.value) {
                        // A video is drawn as an image bubble on the stored uri, falling back to
                        // an empty string, so a video row is kept even without a uri.
                        val videoUrl = mediaMessageData.mediaUri ?: ""

                            val bubbleId = item.messageId
                            val ownerType =
                                if (mediaMessageData.associatedParentMessageId != null) {
                                    OwnerType.ZIA_SENDER
                                } else {
                                    OwnerType.SENDER
                                }
                            ImageBubbleData(
                                ImageData(
                                    url = videoUrl,
                                    width = mediaMessageData.metadata?.width ?: 0,
                                    height = mediaMessageData.metadata?.height ?: 0,
                                ),
                                ImageNetworkState.TO_BE_UPLOADED,
                                null,
                                TextData(
                                    mediaMessageData.caption,
                                    ChatColorUtils.getSenderMessageTextColor(),
                                    null, null, null, null, null, null, null, null, null, null,
                                    1,
                                    2
                                ),
                                ChatColorUtils.getSenderBubbleColor(),
                                (mediaMessageData.caption?.length ?: 0) <= 512,
                                bubbleId,
                                timestamp = ChatUiDataCurator.getOutgoingTimeTextData(item.timestamp),
                                rawTimestamp = item.timestamp,
                                ownerData = OwnerData(
                                    ownerType,
                                    item.clientId,
                                    item.userId,
                                    ownerName = ownerName
                                ),
                                replyData = senderItem,
                                requestStatus = DeliveryStatus.FAILED,
                                requestStatusColor = requestStatusColor,
                                mediaMetaData = mediaMessageData.metadata,
                                ziaMetaData = mediaMessageData.associatedParentMessageId?.let{ associatedParentMessageId ->
                                    if (associatedParentMessageId.isNotEmpty()) {
                                        ZiaBaseMetaData(
                                            0L,
                                            mediaMessageData.associatedParentMessageId,
                                            false,
                                            ""
                                        )
                                    } else {
                                        null
                                    }
                                },
                                cornerIconData = IconData(
                                    "E880"
                                ),
                                bubbleColor = ChatColorUtils.getSenderBubbleStateColor(),
                                mediaKey = mediaMessageData.key,
                                localMediaType = LocalMediaType.VIDEO,
                                videoDurationEnabled = mediaMessageData.processed ?: true,
                                borderColor = ChatColorUtils.getSenderBubbleBorderColor(),
                                showTimeStamp = timestampDisplayEnabled,
                                showBlueTick = blueTickDisplayEnabled
                            )

                    } else if (mediaMessageData != null && mediaMessageData.contentType == SupportedContentTypes.AUDIO.value) {

                            // Audio rows use AudioBubbleData with the same owner, failure and zia
                            // rules as the image and video rows.
                            val bubbleId = item.messageId
                            val ownerType =
                                if (mediaMessageData.associatedParentMessageId != null) {
                                    OwnerType.ZIA_SENDER
                                } else {
                                    OwnerType.SENDER
                                }
                            AudioBubbleData(
                                mediaMetadata = mediaMessageData.metadata,
                                audioUri = mediaMessageData.mediaUri ?: "",
                                captionData = TextData(
                                    mediaMessageData.caption,
                                    ChatColorUtils.getSenderMessageTextColor(),
                                    null, null, null, null, null, null, null, null, null, null,
                                    1,
                                    2
                                ),
                                bubbleColor = ChatColorUtils.getSenderBubbleColor(),
                                isSmallBubble = (mediaMessageData.caption?.length ?: 0) <= 512,
                                replyData = senderItem,
                                requestStatus = DeliveryStatus.FAILED,
                                requestStatusColor = requestStatusColor,
                                ziaMeta = mediaMessageData.associatedParentMessageId?.let { associatedParentMessageId ->
                                    if (associatedParentMessageId.isNotEmpty()) {
                                        ZiaBaseMetaData(
                                            0L,
                                            mediaMessageData.associatedParentMessageId,
                                            false,
                                            ""
                                        )
                                    } else {
                                        null
                                    }
                                },
                                messageInternalId = bubbleId,
                                ownerData = OwnerData(
                                    ownerType,
                                    item.clientId,
                                    item.userId,
                                    ownerName = ownerName
                                ),
                                timestamp = ChatUiDataCurator.getOutgoingTimeTextData(item.timestamp),
                                rawTimestamp = item.timestamp,
                                cornerIconData = IconData(
                                    "E880"
                                ),
                                bubbleStateColor = ChatColorUtils.getSenderBubbleStateColor(),
                                bubbleColorObservable = ChatColorUtils.getAudioBubbleColor(),
                                borderColor = ChatColorUtils.getSenderBubbleBorderColor(),
                                showTimeStamp = timestampDisplayEnabled,
                                showBlueTick = blueTickDisplayEnabled
                            )

                    } else { null }
                }
                "zia_message" -> {
                    val messageData = ChatCoreHelpers.fromJsonString(ZiaMessageQueueData::class.java, item.message)
                    // For a primary Zia reply, the parent bubble's interactive child options are
                    // hidden.
                    if (messageData != null && messageData.isPrimaryMessage) {
                        messageData.associatedParentMessageId?.let { id ->
                            vm.curator.messageHolder.getMessageById(id)?.let { messageItem ->
                                messageItem.chatCollectionData?.let { it as? ZiaBaseChatBubbleData }?.interactiveChildOptions?.visibility = false
                            }
                        }
                    }
                    // Zia rows keep their ttl, parent id, primary flag and option data in ziaMeta;
                    // when the stored JSON does not parse, ttl is 0 and the flag is false.
                    TextBubbleData(
                        TextData(
                            messageData?.text,
                            ChatColorUtils.getSenderMessageTextColor(),
                            null, null, null, null, null, null, null, null, null, null,
                            1,
                            2
                        ),
                        ChatColorUtils.getSenderBubbleColor(),
                        (messageData?.text?.length ?: 0) <= 512,
                        item.messageId,
                        timestamp = ChatUiDataCurator.getOutgoingTimeTextData(item.timestamp),
                        rawTimestamp = item.timestamp,
                        ownerData = OwnerData(OwnerType.ZIA_SENDER, item.clientId, item.userId, ownerName = null),
                        replyData = senderItem,
                        requestStatus = DeliveryStatus.FAILED,
                        requestStatusColor = requestStatusColor,
                        ziaMeta = ZiaBaseMetaData(
                            messageData?.ttl ?: 0L,
                            messageData?.associatedParentMessageId,
                            messageData?.isPrimaryMessage ?: false,
                            messageData?.ziaOptionData
                        ),
                        leftIcon = IconData(
                            "E880"
                        ),
                        showBlueTick = blueTickDisplayEnabled,
                        showTimeStamp = timestampDisplayEnabled,
                        bubbleColor = ChatColorUtils.getSenderBubbleStateColor(),
                        borderColor = ChatColorUtils.getSenderBubbleBorderColor()
                    )
                }
                "location" -> {
                    // Location rows show the stored map image, falling back to an empty url, and
                    // keep latitude and longitude for the bubble.
                    val messageData = ChatCoreHelpers.fromJsonString(
                        LocationMessageQueueData::class.java,
                        item.message
                    )
                    ImageBubbleData(
                        ImageData(messageData?.imageUrl ?: ""),
                        ImageNetworkState.LOCATION,
                        null,
                        TextData(
                            messageData?.caption,
                            ChatColorUtils.getSenderMessageTextColor(),
                            null, null, null, null, null, null, null, null, null, null,
                            1,
                            2
                        ),
                        ChatColorUtils.getSenderBubbleColor(),
                        (messageData?.caption ?: "").length <= 512,
                        item.messageId,
                        latitude = messageData?.latitude,
                        longitude = messageData?.longitude,
                        timestamp = ChatUiDataCurator.getOutgoingTimeTextData(item.timestamp),
                        rawTimestamp = item.timestamp,
                        ownerData = OwnerData(
                            if (messageData?.associatedParentMessageId != null) {
                                OwnerType.ZIA_SENDER
                            } else {
                                OwnerType.SENDER
                            },
                            item.clientId,
                            item.userId,
                            ownerName = ownerName
                        ),
                        replyData = senderItem,
                        requestStatus = DeliveryStatus.FAILED,
                        requestStatusColor = requestStatusColor,
                        ziaMetaData = if (messageData != null && (messageData.associatedParentMessageId?.isNotEmpty() == true)) {
                            ZiaBaseMetaData(
                                messageData.ttl ?: 0L,
                                messageData.associatedParentMessageId,
                                false,
                                ""
                            )
                        } else {
                            null
                        },
                        cornerIconData = IconData(
                            "E880"
                        ),
                        bubbleColor = ChatColorUtils.getSenderBubbleStateColor(),
                        localMediaType = LocalMediaType.IMAGE,
                        borderColor = ChatColorUtils.getSenderBubbleBorderColor(),
                        showTimeStamp = timestampDisplayEnabled,
                        showBlueTick = blueTickDisplayEnabled
                    )
                }
                else -> null
            }
            // Only a non-null result from addMessage counts toward position.
            if (collectionData != null) {
                val messageViewDataForSection =
                    vm.curator.messageHolder.addMessage(MessageSectionItem(collectionData))
                position = if (messageViewDataForSection != null) position + 1 else position
            }
        }
        val messageViewDataForSection =
            vm.curator.getCuratedItems()
        // Posted rather than set because this suspend function may run off the main thread;
        // position tells the observer how many rows were added.
        vm.indexedRvData.postValue(Pair(position, messageViewDataForSection))
        return queryFailedMessages?.size
    }

    /**
     * Exception handler for generic exceptions
     */
    private inner class GenericErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Used by downloadMediaAndCache: a failed download is logged with this class's name as
         * context, and the coroutine ends without rethrowing.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorLogger.logError(exception, context = "ChatSDKMainActivityVM")
        }
    }

    /**
     * Error handler for restart chat flow
     */
    private inner class RestartChatErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Logs a failed restart against the current API url with the restart_chat_button tag;
         * startSessionLiveData keeps the loading value that restartIssue posted before the call.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorLogger.logErrorForUrl(ApiConstants.url(), exception, "restart_chat_button")
        }
    }

    /**
     * A nested class rather than an inner one, so it receives the view model and the request
     * explicitly. On failure it posts a copy of the request with an ERROR response and an empty
     * error body, which replaces the loading state that callDynamicChatRequest posted.
     */
    private class RequestActionErrorHandler(key: CoroutineContext.Key<*> = CoroutineExceptionHandler.Key, private val chatSDKMainActivityVM: ChatSDKMainActivityVM? = null, private val requestAction: RequestAction) : CoroutineExceptionHandler {
        /**
         * The key defaults to CoroutineExceptionHandler.Key, which is how a coroutine context
         * finds this element as its exception handler.
         */
        override val key: CoroutineContext.Key<*> = key

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val dynamicChatActionErrorResponse = ChatCoreBaseResponse(ChatCoreApiStatus.ERROR, null, ChatCoreBaseErrorResponse(), null)
            chatSDKMainActivityVM?.requestActionLiveData?.postValue(requestAction.copy(response = dynamicChatActionErrorResponse))
        }
    }

    /**
     * Error handler for error response flow
     */
    private inner class ErrorResponseHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * A failed page load puts an internal error into getMessageResponse and logs the exception
         * against the messages endpoint path.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            getMessageResponse.postValue(ChatCoreBaseResponse.internalError(exception.toString()))
            // With an empty base url only the relative path is logged; otherwise the two parts are
            // joined with one slash, e.g. base gives base/user/users/messages.
            val prefix = ApiConstants.baseUrl
            // Prefix the endpoint with the base url unless it is empty
            ErrorLogger.logError(
                exception,
                if (prefix != "") arrayOf(prefix, "user/users/messages").joinToString("/") else "user/users/messages"
            )
        }
    }

    /**
     * Polling callback handler
     */
    private inner class PollingCallback : LifecycleAwarePoller.PollerListener<Any?> {
        /**
         * A successful end of the poller is tracked as a stop with reason mqttConnected, and
         * messagePoller is cleared so isPollingEnabled turns false and a later
         * enableMessagePolling can start a new poller.
         */
        override fun onSuccess(response: Any?) {
            AnalyticsTracker.trackEvent(
                "GET_MESSAGE_POLLING_STOPPED",
                mapOf(
                    "stopPollingReason" to "mqttConnected"
                )
            )
            messagePoller = null
        }
        
        /**
         * An error also clears messagePoller, so a failed poller no longer counts as polling.
         */
        override fun onError(e: Exception?) {
            AnalyticsTracker.trackError(
                "GET_MESSAGE_POLLING_FAILED",
                errorMessage = e?.toString()
            )
            messagePoller = null
        }
    }

    /**
     * Error handler for startup flow
     */
    private inner class StartupErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * A throwing startup step posts -1 to typingLiveData, the same channel that runStartUpFlow
         * uses for failed steps.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorLogger.logError(exception, context = "startup_flow")
            typingLiveData.postValue(-1)
        }
    }

    /**
     * Error handler for MQTT reconnection flow
     */
    private inner class MqttReconnectErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * A throw during reconnection shows again the error state that the flow hid when it
         * started.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            showErrorState(200, true)
            ErrorLogger.logError(exception, context = "mqtt_reconnection_flow")
        }
    }

    var activeJob: Job? = null

    /**
     * Delayed background stop of polling from scheduleStopPolling; enableMessagePolling cancels
     * it, and while it is active scheduleStopPolling schedules no second stop.
     */
    var mediaJob: Job? = null

    var isReady = false

    val indexedItemsLiveData = MutableLiveData<Pair<Int, List<UniversalRvData>>>()

    val flaggedItemsLiveData = MutableLiveData<Pair<Boolean, List<UniversalRvData>>>()

    var itemList = ArrayList<Any>()

    /**
     * Polling counts as on while a poll start is pending or a poller exists.
     */
    fun isPollingEnabled(): Boolean = pollingJob?.isActive == true || messagePoller != null

    /**
     * A session is active once its id has been stored by processSession.
     */
    fun isSessionActive(): Boolean = ChatCoreState.chatCoreData?.sessionId != null

    /**
     * Stops and clears the poller and tracks the reason; with no poller only the tracking event is
     * sent.
     */
    fun stopMessagePolling(reason: String) {
        messagePoller?.explicitStop()
        messagePoller = null
        AnalyticsTracker.trackEvent(
            "GET_MESSAGE_POLLING_STOPPED",
            mapOf("stopPollingReason" to reason)
        )
    }

    /**
     * Stops polling at once on chat exit, or after IMAGE_MESSAGE_POLLING_STOP_DURATION on
     * backgrounding. It acts only while polling and while messageEnabledFlag is set, always
     * cancels a pending delayed start, and schedules nothing while an earlier delayed stop is
     * still running. With only a pending start and no poller yet, cancelling that start is all it
     * does.
     */
    fun scheduleStopPolling(isChatExit: Boolean) {
        if (isPollingEnabled() && ChatSdkConfig.messageEnabledFlag) {
            pollingJob?.cancel()
            if (mediaJob?.isActive != true) {
                if (messagePoller != null) {
                    if (isChatExit) {
                        stopMessagePolling("chatExit")
                    } else {
                        // When backgrounded, polling is stopped only after a short delay.
                        mediaJob = CoroutineScope(Dispatchers.Main).launch {
                            // This coroutine belongs to a standalone scope on the main dispatcher
                            // rather than to viewModelScope; enableMessagePolling cancels it early
                            // through mediaJob.
                            delay(IMAGE_MESSAGE_POLLING_STOP_DURATION)
                            stopMessagePolling("background")
                        }
                    }
                }
            }
        }
    }

    /**
     * On return to the foreground, with polling on and no page load in progress, the network is
     * checked; no connection, or a disabled messaging flag, schedules the disconnected banner.
     * Going to the background only records the flag, which keeps onMessagingDisconnected quiet.
     */
    fun onAppStateChanged(isBackgrounded: Boolean) {
        inBackground = isBackgrounded
        if (isPollingEnabled() && !isBackgrounded && !isLoadingMore) {
            var isConnected = false
            try {
                val cm: ConnectivityManager? =
                    ChatSdk.application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

                val activeNetwork: NetworkInfo? = cm?.activeNetworkInfo
                isConnected = activeNetwork?.isConnected == true
            } catch (e: Exception) {
                // A connectivity lookup that throws leaves isConnected false, so it counts as no
                // connection.
                AnalyticsTracker.logException(e, true)
            }
            if (!isConnected || !ChatSdkConfig.messageEnabledFlag) {
                onMessagingDisconnected()
            }
        }
    }

    val insertItemsLiveData = MutableLiveData<Pair<Int, List<UniversalRvData>>>()

    /**
     * Called by PollingManager2 on each poll. Without a conversation id it tracks the missing
     * parameters, including a fresh connectivity check, and returns null. Otherwise it fetches
     * messages after repository.lastMessageId, and a success schedules hiding the connection
     * banner.
     */
    override suspend fun callGetMessageForPolling(): ChatCoreBaseResponse<GetMessageResponse?>? {
        val conversationId = initData?.conversationId

        if (conversationId == null) {
            AnalyticsTracker.trackEvent("GET_MESSAGE_POLLER_NULL_PARAMS_RECEIVED", mapOf("conversationId" to initData?.conversationId.toString(),
                "newMessagePaginationInternalMessageId" to repository.lastMessageId.toString(),
                "isInitialProcessingDone" to isConnected().toString(), "internetStatus" to run {
                    var isInternetConnected = false
                    try {
                        val manager = ChatSdk.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                        val activeNetworkInfo = manager?.activeNetworkInfo
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                            isInternetConnected = true
                        }
                    } catch (e: Exception) {
                        AnalyticsTracker.logException(e, true)
                    }
                    isInternetConnected
                }.toString()))
            return null
        }

        // Each poll asks for ChatSdkConfig.messageLimit messages, the same limit the poller is
        // built with.
        val messageCount = ChatSdkConfig.messageLimit

        val response = repository.callGetPollMessages(
                conversationId,
                repository.lastMessageId,
                messageCount
        )
        if (response.status == ChatCoreApiStatus.SUCCESS) {
            onMessagingConnected()
        } else {
            // A failure with error code -1 leaves the messaging connection as it is
            if (ChatDebugHelper.check()) {
                if (!ChatDebugHelper.check()) {
                    return response
                }

                var isNoMqttDisconnection = false

                if (response.errorResponse?.code == -1) {
                    isNoMqttDisconnection = true
                }

                if (isNoMqttDisconnection) {
                    return response
                }
            }
            // Apart from the debug-only early returns above, every failed poll schedules the
            // disconnected banner.
            onMessagingDisconnected()
        }

        return response
    }

    /**
     * Builds rows for one server message body and adds them with flag false; a body the curator
     * cannot convert adds nothing. Either way the retry banner is removed.
     */
    fun appendMessageItem(messageBody: MessageBody) {
        curator.toMessageSectionItem(messageBody)?.run {
            val messageItemList = curator.toRvDataList(this)

            historyLiveData.value = Pair(false, messageItemList)
        }

        showRetryBanner(false)
    }

    /**
     * True only when MQTT is connected and at least one of initData's topics is subscribed; a null
     * topic list gives false. enableMessagePolling uses it to decide whether a poller is needed at
     * all.
     */
    override fun isConnectedAndSubscribed(): Boolean {
        var isConnectedAndSubscribed = false

        if (ChatCoreState.isMqttConnected()) {
            if (initData?.mqttTopicList()?.any {
                    ChatCoreState.isTopicSubscribed(mqttSubscriber, it.topic)
                } == true) {
                isConnectedAndSubscribed = true
            }
        }

        return isConnectedAndSubscribed
    }

    /**
     * Buffers a read event for a message. The first event into an empty buffer starts the flush
     * timer, and the buffer is flushed at once on the add that makes its size equal
     * ChatSdkConfig.maxEventBufferSize, e.g. with a maximum of 10 the tenth read sends all ten.
     */
    fun enqueueMessageForFlush(internalMessageId: String) {
        val eventMessageRead = ChatEvent.MessageRead(internalMessageId)

        if (eventBuffer.isEmpty()) {
            eventFlushJob = viewModelScope.launch { ResetFlushTimerAction(this@ChatSDKMainActivityVM).invoke(this) }
        }
        eventBuffer.add(eventMessageRead)
        if (eventBuffer.size == ChatSdkConfig.maxEventBufferSize) flushEventBuffer()
    }

    /**
     * Turns a tap on a Zia interactive bubble into a Zia message. A given botAnswerBluePrint is
     * sent as it is; otherwise interactiveData decides by its type; otherwise the base bubble's
     * stepper children are collected; otherwise the raw message is sent with a null blueprint. An
     * interactiveData whose type is neither normal nor text box sends nothing and does not fall
     * through to the base path, because its let returns Unit.
     */
    fun handleInteractiveData(interactiveData: ZiaInteractiveChildData?, base: ZiaBaseChatBubbleDataInterface?, messageId: String, parentDataInternalMessageId: String, conversationId: Long, isExpectedMessagesEnabled: Boolean, botAnswerBluePrint: BotAnswerBluePrint?, message: String?) {
        botAnswerBluePrint?.let {
            sendZiaMessage(
                message, isExpectedMessagesEnabled, messageId, parentDataInternalMessageId,
                it, conversationId
            )
        } ?: run {
            interactiveData?.let {
                when (it.type) {
                    is ZiaNormalInteractiveType -> {
                        // The visible user text is the first label's text, or an empty string when
                        // there is no label.
                        val labelText = ListUtils.getItemAt(0, it.content.labels)
                        val userCommand = (labelText?.let {
                            "" + (if ("" == "")
                                it.textData.text
                            else
                                ", " + it.textData.text)
                        } ?: run { "" })

                        // The expected replies always start with a text message at position 0.
                        val expectedMessageList = ArrayList<ExpectedMessages>()
                        val requestActionList = ArrayList<Options>()

                        expectedMessageList.add(ExpectedMessages(0, "text_message"))


                        interactiveData.action?.let {
                            val interactionData = (it as? ChatBaseAction)

                            // A second expected reply is added for any action type other than
                            // normal, call and deeplink: text and item_selection_v2 expect a text
                            // message, and any other type expects a message of that same type,
                            // e.g. location adds ExpectedMessages(1, location). An action that is
                            // not a ChatBaseAction adds nothing here.
                            if (interactionData?.type != "normal" && interactionData?.type != "call" && interactionData?.type != "deeplink") {
                                val expectedMessageType: String? = if (
                                    interactionData?.type == "text" || interactionData?.type == "item_selection_v2"
                                ) "text_message" else interactionData?.type

                                expectedMessageType?.let {
                                    expectedMessageList.add(
                                        ExpectedMessages(1, expectedMessageType)
                                    )
                                }
                            }

                            // Call and deeplink options replace the action with a bare request
                            // action of that type and no content; every other action is sent
                            // unchanged. Without an action no option is added at all.
                            when (interactionData?.type) {
                                "call" -> requestActionList.add(
                                    Options(
                                        ZiaOptionInputRequestAction("call", null),
                                        interactiveData.id,
                                        "normal",
                                        interactiveData.valueId
                                    )
                                )

                                "deeplink" -> requestActionList.add(
                                    Options(
                                        ZiaOptionInputRequestAction("deeplink", null),
                                        interactiveData.id,
                                        "normal",
                                        interactiveData.valueId
                                    )
                                )

                                else -> requestActionList.add(
                                    Options(
                                        interactiveData.action,
                                        interactiveData.id,
                                        "normal",
                                        interactiveData.valueId
                                    )
                                )
                            }
                        }

                        val expectedMessagesBoardData = BotAnswerBluePrint(
                            expectedMessageList,
                            requestActionList
                        )

                        // Start polling with the passed interactive data
                        sendZiaMessage(
                            userCommand,
                            isExpectedMessagesEnabled,
                            messageId,
                            parentDataInternalMessageId,
                            expectedMessagesBoardData, conversationId
                        )
                    }
                    is ZiaTextBoxInteractiveType -> {

                        // Start polling with the given message
                        message?.let {
                            // A text box answer is sent only when message text is present, as a
                            // single text option carrying that text and expecting one text reply.
                            val requestAction = ZiaOptionInputRequestAction("text", ZiaTextBoxRequestActionContent(message))
                            val requestActionList = listOf(Options(requestAction, interactiveData.id, "normal", interactiveData.valueId))
                            val expectedMessageList = listOf(ExpectedMessages(0, "text_message"))

                            val expectedMessagesBoardData = BotAnswerBluePrint(
                                expectedMessageList,
                                requestActionList
                            )

                            sendZiaMessage(
                                message,
                                isExpectedMessagesEnabled,
                                messageId,
                                parentDataInternalMessageId,
                                expectedMessagesBoardData, conversationId
                            )
                        }

                    }
                }
                Unit
            } ?: run {
                // Stepper fallback: each stepper child with a non-zero minValue adds a quantity x
                // label line and a stepper option, e.g. minValue 2 on Tea gives 2 x Tea, and
                // joinToString joins the lines with a comma and a space.
                base?.run {
                    val expectedMessageTextList = ArrayList<String>()
                    val requestActionList = ArrayList<Options>()
                    val expectedMessageList = ArrayList<ExpectedMessages>()

                    // The expected text reply at position 1 is requested only when
                    // isExpectedMessagesEnabled is true.
                    if (isExpectedMessagesEnabled) expectedMessageList.add(
                        ExpectedMessages(
                            1,
                            "text_message"
                        )
                    )

                    interactiveChildOptions.childs.forEach {
                        when (it.type) {
                            is ZiaStepperInteractiveType -> {
                                val quantity = (it.type as? ZiaStepperInteractiveType)?.minValue ?: 0

                                if (quantity != 0) {
                                    val labelText =
                                        ListUtils.getItemAt(0, it.content.labels)
                                    val expectedMessageText = "$quantity x ${labelText?.textData?.text ?: ""}"
                                    expectedMessageTextList.add(expectedMessageText)

                                    val stepperRequestAction = ZiaOptionInputRequestAction(
                                        "stepper",
                                        ZiaStepperRequestActionContent(quantity)
                                    )
                                    requestActionList.add(
                                        Options(
                                            stepperRequestAction,
                                            it.id,
                                            "stepper",
                                            it.valueId
                                        )
                                    )
                                }
                            }
                        }
                    }

                    val expectedMessagesBoardData = BotAnswerBluePrint(
                        expectedMessageList,
                        requestActionList
                    )

                    // Start only when at least one option was collected
                    if (requestActionList.size > 0) sendZiaMessage(
                        expectedMessageTextList.joinToString(),
                        isExpectedMessagesEnabled,
                        messageId,
                        parentDataInternalMessageId,
                        expectedMessagesBoardData,
                        conversationId
                    )
                } ?: run {
                    // Reached only when interactiveData and base are both null; botAnswerBluePrint
                    // is null here, since a non-null one was handled at the top.
                    sendZiaMessage(message, isExpectedMessagesEnabled, messageId, parentDataInternalMessageId, botAnswerBluePrint, conversationId)
                }
            }
        }
    }

    /**
     * Posts the request with a loading response right away, runs the dynamic action on IO, then
     * posts the same request with its response. A null result posts null itself, and a throw is
     * turned into an ERROR copy by RequestActionErrorHandler.
     */
    fun callDynamicChatRequest(
        requestActionContent: RequestActionContent,
        actionOrigin: ActionOrigin
    ) {
        val requestAction = RequestAction(requestActionContent, ChatCoreBaseResponse.loading<Any>(), actionOrigin)

        requestActionLiveData.postValue(requestAction)

        viewModelScope.launch(Dispatchers.IO + RequestActionErrorHandler(CoroutineExceptionHandler.Key, this, requestAction)) {
            val chatCoreResponsePair = repository.chatCoreHelper.callDynamicAction(requestActionContent)
            val dynamicActionResponse = chatCoreResponsePair?.second
            requestActionLiveData.postValue(dynamicActionResponse?.let { requestAction.copy(response = it) })
        }
    }

    /**
     * The CoroutineScope context is currentPollingContext, not viewModelScope; reading it before
     * that lateinit field is assigned throws UninitializedPropertyAccessException.
     */
    override val coroutineContext: CoroutineContext
        get() = currentPollingContext

    lateinit var currentPollingContext: CoroutineContext

    /**
     * Incremented on every initiateStartUpFlow call, retries included.
     */
    var loaderCount: Int = 0

    var mediaTranscoder: com.linkedin.android.litr.MediaTransformer? = null

    /**
     * Removes a stored failed message through the repository. For a header, the list is replaced
     * by the curator's loading items with a count of 0; other deletions leave the shown list as it
     * is.
     */
    fun deleteFailedMessage(
        messageId: String,
        isHeader: Boolean,
    ) {
        repository.deleteFailedMessage(messageId, isHeader)
        if (isHeader) {
            indexedRvData.value = Pair(0, curator.getLoadingItems())
        }
    }

    /**
     * Starts fallback polling only after startup has succeeded and while messageEnabledFlag is
     * set. It first cancels any delayed background stop; then, unless a start is pending or a
     * poller exists, it waits mqttConnectionWaitingTime and creates a poller only if MQTT is still
     * not connected and subscribed. The poller calls back into this view model and reports its end
     * to PollingCallback.
     */
    fun enableMessagePolling(
        pollingReason: String,
        lifecycleOwner: LifecycleOwner,
    ) {
        if (isConnected() && ChatSdkConfig.messageEnabledFlag) {
            mediaJob?.cancel()
            // Same test as isPollingEnabled, so repeated calls do not create a second poller.
            if (!(pollingJob?.isActive == true || messagePoller != null)) {
                pollingJob =
                    viewModelScope.launch {
                        delay(ChatSdkConfig.mqttConnectionWaitingTime)
                        if (!isConnectedAndSubscribed()) {
                            AnalyticsTracker.track(
                                "GET_MESSAGE_POLLING_STARTED",
                                mapOf(
                                    Pair("startPollingReason", pollingReason),
                                    Pair(
                                        "internetStatus",
                                        try {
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
                            // The first delay is drawn from a closed range, e.g. with
                            // messageShortTimeout 3000 the first poll waits any value from 0 to
                            // 3000, both ends included.
                            messagePoller =
                                PollingManager2(
                                    this@ChatSDKMainActivityVM,
                                    ChatSdkConfig.messageTimeout,
                                    ChatSdkConfig.messageLimit,
                                )
                            // The first poll waits a random time between 0 and the configured maximum.
                            messagePoller?.explicitStart(
                                lifecycleOwner,
                                PollingCallback(),
                                (0..ChatSdkConfig.messageShortTimeout).random(),
                            )
                        }
                    }
            }
        }
    }

    /**
     * True once startup has completed; connectionLiveData is only ever set to true, by
     * runStartUpFlow.
     */
    fun isConnected(): Boolean = connectionLiveData.value == true

    /**
     * Cancels the flush timer and sends all buffered events grouped by key. For example, two
     * MessageRead events for a and b under one key become {key: [a, b]}, while another event type
     * only creates an empty list for its key. Without a conversation id nothing is sent, but the
     * buffer is still cleared.
     */
    fun flushEventBuffer() {
        eventFlushJob?.cancel()
        // Groups the buffered events by key; read events also carry their message ids.
        val eventMap = HashMap<String, ArrayList<String>>()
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
        initData?.conversationId?.let { conversationId ->
            repository.sendEventsToServer(conversationId, HashMap<String, Any?>(eventMap))
        }
        eventBuffer.clear()
    }

    /**
     * Loads the next older page unless a page load is already LOADING, using
     * repository.pagination.second as the cursor; the returned response is not read here.
     */
    fun getUserOldMessagesRequest() {
        if (getMessageResponse.value?.status != ChatCoreApiStatus.LOADING) {
            initData?.conversationId?.let { conversationId ->
                val exceptionHandler =
                    ErrorResponseHandler()
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    repository.callGetMessages(
                        ChatCoreState
                            .getSdkInstance()
                            .getClientId(),
                        conversationId,
                        true,
                        repository.pagination.second,
                    )
                }
            }
        }
    }

    /**
     * Starts or retries the startup flow. Only non-null arguments overwrite initData, so a retry
     * without arguments reuses the earlier values. retryInProgress is true from before the launch
     * until the flow ends, normally or by a throw, which StartupErrorHandler then reports.
     */
    fun initiateStartUpFlow(
        payloadArgs: Serializable? = null,
        conversationId: String? = null,
        conversationContext: String? = null,
        mqttAuthData: MqttAuthData? = null,
        userMqttConfig: MqttTopicConfig? = null,
    ) {
        payloadArgs?.let { initData?.payloadArgs = it }
        conversationId?.let { initData?.conversationId = it }
        conversationContext?.let { initData?.conversationContext = it }
        mqttAuthData?.let { initData?.mqttAuthData = it }
        userMqttConfig?.let { initData?.userMqttConfig = it }

        // startTime is the base of every step's total_time_since_start.
        loaderCount += 1
        val startTime = System.currentTimeMillis()
        AnalyticsTracker.track("LOADER_VISIBLE", mapOf("current_time" to startTime.toString()))
        val exceptionHandler = StartupErrorHandler()
        retryInProgress = true
        viewModelScope.launch(exceptionHandler) {
            try {
                runStartUpFlow(startTime, this@ChatSDKMainActivityVM)
            } finally {
                retryInProgress = false
            }
        }
    }

    /** True while a startup flow (first start or a retry) is running. */
    @Volatile
    private var retryInProgress = false

    fun getIsRetryInProgress(): Boolean = retryInProgress

    /**
     * Queues a Zia reply and shows it as a sending bubble. The Long named userId is stored in the
     * queue data and as ttl in the bubble's zia meta, and the owner client id comes from
     * preferences, with -1 as default.
     */
    fun sendZiaMessage(
        messageText: String?,
        shouldShowFeedback: Boolean,
        messageId: String,
        parentDataInternalMessageId: String,
        miniTraxCard: BotAnswerBluePrint?,
        userId: Long,
        options: List<OptionsItemSelectionV2>? = null,
    ) {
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
        // processed (isActive false), processing starts right away, and otherwise the running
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
        if (!isActive) {
            processMessageQueue()
        }

        val sentAt = System.currentTimeMillis()

        // The bubble is built after queuing, with SENDING status and the Zia container colours, so
        // processMessageQueue may already have handed the entry to the repository when the
        // timestamp is taken.
        val textBubbleData =
            TextBubbleData(
                text =
                    TextData(
                        text = messageText,
                        color = ChatColorUtils.getTitleColor(),
                        isMarkdown = 1,
                        markDownVersion = 2,
                    ),
                timestamp =
                    ChatUiDataCurator.getOutgoingTimeTextData(
                        sentAt,
                    ),
                bgColor = ChatColorUtils.getBubbleBackgroundColor(),
                ownerData =
                    OwnerData(
                        ownerType = OwnerType.ZIA_SENDER,
                        ownerClientId =
                            BasePreferencesManager.getInt("chat_sdk_client_id", -1),
                        ownerId = ChatCoreState.getUserId(),
                    ),
                messageId = messageId,
                isShortText = (messageText?.length ?: 0) <= 512,
                rawTimestamp = sentAt,
                requestStatus = DeliveryStatus.SENDING,
                requestStatusColor = ChatColorUtils.getStatusColor(DeliveryStatus.SENDING),
                ziaMeta =
                    ZiaBaseMetaData(
                        ttl = userId,
                        associatedParentInternalMessageId = parentDataInternalMessageId,
                        isPrimaryMessage = shouldShowFeedback,
                        optionData = miniTraxCard,
                    ),
                bubbleColor = ChatColorUtils.getZiaContainerBgColor(),
                borderColor = ChatColorUtils.getZiaContainerBorderColor(),
            )

        historyLiveData.value = Pair(true, curator.toRvItems(MessageSectionItem(textBubbleData)))
        // Hides the interactive children of the parent that this reply answers.
        ziaChildVisibility.value = Pair(parentDataInternalMessageId, ZiaChildVisibility.GONE)
    }

    var pollingManager: PollingManager2? = null

    /**
     * Recovers after MQTT trouble on IO: it hides the error state, fetches a session first when
     * asked and when pubsub info is missing, then fetches messages newer than
     * repository.lastMessageId. A session ERROR or a failed message fetch shows the error state
     * again; LOGOUT_USER_ERROR posts 1 to unreadCountLiveData and stops; any other non-success
     * status stops without a banner.
     */
    fun mqttReconnectionFlow(shouldCallSessionAPI: Boolean) {
        viewModelScope.launch(Dispatchers.IO + MqttReconnectErrorHandler()) {
            // Initially hide any previous error state
            showErrorState(MQTT_CONTAINER_AVAILABILITY_CHECK_SHORT, false)
            // When mqtt properties are missing, then need to call the session api before making message api call
            if (shouldCallSessionAPI && isPubsubInfoMissing()) {
                // The session is requested with the payload-resolved conversationId, while the
                // message fetch below uses initData's conversation id, which processSession may
                // just have set.
                val conversationId = conversationId
                val conversationContext = initData?.conversationContext
                val startSessionApiResponse =
                    repository.getSessionFromGetOrCreateIssue(conversationId, conversationContext)
                when (startSessionApiResponse?.status) {
                    ChatCoreApiStatus.SUCCESS -> {
                        // Process the session
                        val session =
                            (startSessionApiResponse?.body as StartSessionResponse?)?.session
                        session?.let { processSession(it) }
                        (startSessionApiResponse?.body as StartSessionResponse?)
                            ?.actions?.let {
                                actionsLiveData.postValue(it) }
                    }
                    ChatCoreApiStatus.ERROR -> {
                        showErrorState(MQTT_CONTAINER_AVAILABILITY_CHECK_SHORT, true)
                        return@launch
                    }
                    ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                        unreadCountLiveData.postValue(1)
                        return@launch
                    }
                    else -> return@launch
                }
            }
            val conversationId = initData?.conversationId ?: return@launch
            val response =
                repository.callGetMessages(
                    ChatCoreState.getSdkInstance().getClientId(), conversationId,
                    false, repository.lastMessageId
                )
            // Only ERROR shows the banner; other failed statuses leave it hidden.
            if (response.status == ChatCoreApiStatus.ERROR) {
                showErrorState(MQTT_CONTAINER_AVAILABILITY_CHECK_SHORT, true)
            }
        }
    }

    /**
     * Cancels a pending disconnected banner and, after mqttConnectedBannerTimeout, posts false to
     * hide the connection banner. For example, a disconnect followed by a reconnect within
     * mqttDisconnectedBannerTimeout never shows the banner at all.
     */
    fun onMessagingConnected() {
        conversationJob?.cancel()
        connectJob =
            viewModelScope.launch {
                delay(ChatSdkConfig.mqttConnectedBannerTimeout)
                if (connectJob?.isActive == true) {
                    connectionStatusLiveData.postValue(false)
                }
            }
    }

    /**
     * Mirror of onMessagingConnected: ignored in the background; otherwise it cancels a pending
     * hide and shows the banner after mqttDisconnectedBannerTimeout.
     */
    fun onMessagingDisconnected() {
        if (inBackground) {
            return
        }
        connectJob?.cancel()
        conversationJob =
            viewModelScope.launch {
                delay(ChatSdkConfig.mqttDisconnectedBannerTimeout)
                if (conversationJob?.isActive == true) {
                    connectionStatusLiveData.postValue(true)
                }
            }
    }

    /**
     * Sends the head of the queue and returns; the next entry goes out when a send or Zia submit
     * response is no longer loading and the init observers call back here. An empty queue clears
     * isActive. Entries whose id is in messageIds are dropped one by one through recursion, e.g.
     * two skipped entries in a row take two recursive calls before a real send.
     */
    fun processMessageQueue() {
        if (pendingQueue.isEmpty()) {
            isActive = false
            return
        }
        isActive = true
        val messageData = pendingQueue.remove()
        // Skip queued messages whose id is tracked in messageIds and move on to the next one
        if (messageIds.contains(messageData.messageId)) {
            messageIds.remove(messageData.messageId)
            processMessageQueue()
            return
        }
        initData?.conversationId?.let {
            repository.sendUserMessageRequest(it, messageData)
        }
    }

    /**
     * Copies a session into shared state: the conversation id into ChatCoreState and initData, the
     * session id into ChatCoreState.chatCoreData (created if missing) and initData, and each
     * available topic config into initData. Missing values are logged as MISSING_ESSENTIAL_DATA,
     * some only for certain flow types. The session is posted last.
     */
    fun processSession(session: ChatSessionPubSubChannel) {
        session.conversationId?.let {
            ChatCoreState.setConversationId(it)
            ChatSdk.getCallback()
            initData?.conversationId = it
        } ?: run {
            AnalyticsHelper.logEvent("MISSING_ESSENTIAL_DATA", mapOf("type" to "session_conversation_id"))
        }

        session.sessionId?.let {
            if (ChatCoreState.chatCoreData == null) {
                ChatCoreState.chatCoreData = ChatCoreData()
            }
            ChatCoreState.chatCoreData?.sessionId = it
            initData?.sessionId = it
        } ?: run {
            // A missing session id is logged only when isSupportOrEmpty holds for the flow type;
            // the channel config below follows the same rule, and a missing partner client config
            // is logged only for the messaging flow.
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

        // Placed after the configs are stored, so the subscription reads the updated initData; the
        // check also passes when only an earlier session left a session id in ChatCoreState.
        if (isSessionActive()) {
            viewModelScope.launch(Dispatchers.Main) {
                subscribeMqttTopics(mqttSubscriber, initData?.mqttAuthData, initData?.mqttTopicList())
            }
        }

        pubSubChannel.postValue(session)
    }

    /**
     * Posts loading, then asks for the issue again with the restart action and posts whatever
     * comes back; a throw is only logged, by RestartChatErrorHandler.
     */
    fun restartIssue() {
        startSessionLiveData.postValue(ChatCoreBaseResponse.loading())

        val errorHandler = RestartChatErrorHandler()

        viewModelScope.launch((Dispatchers.IO + errorHandler)) {
            val curatedBodyData = IssueMetaData(initData?.conversationContext)
            val response = repository.callGetOrCreateIssue(conversationId, curatedBodyData, action = SupportedActionTypes.restart)
            startSessionLiveData.postValue(response)
        }
    }

    /**
     * Unregisters the event bus listener and ends the repository session before the base class
     * clears.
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
        // When parsing yields nothing, the previous auth data and user topic config stay.
        response.parseMqttPubSubConfig()?.let {
            initData?.mqttAuthData = it.first
            initData?.userMqttConfig = it.second
        }
    }

    /**
     * Shows an audio bubble in SENDING state, then queues it as a media message. The upload id
     * joins initData's conversation id and the new message id with an .aac extension, e.g. c1 and
     * m7 give c1/m7.aac. Any parent message id adds zia meta, while only a non-empty one makes the
     * owner a Zia sender.
     */
    fun sendAudioMessage(
        data: AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentSubmitData,
        audioPathForQueue: String?,
        replyData: ReplyData?,
        badgeCount: Int?
    ) {
        val id: String = ChatUtils.generateUniqueId()
        val curTime = System.currentTimeMillis()
        val isBlueTickEnabled = ChatSdkConfig.chatWindowConfig?.blueTickDisplayEnabled != false
        val isTimeStampVisible = ChatSdkConfig.chatWindowConfig?.timestampDisplayEnabled != false

        val parentMessageId = data.parentMessageId
        val ownerNameData = if (!sendingClientData?.ownerName.isNullOrBlank()) {
            TextData(
                text = sendingClientData?.ownerName,
                color = ChatColorUtils.getOwnerNameColor(),
            )
        } else null
        val bubbleData =
            AudioBubbleData(
                mediaMetadata = data.metaData,
                audioUri = data.mediaUri,
                captionData =
                    TextData(
                        text = audioPathForQueue,
                        color = ChatColorUtils.getMessageTextColor(),
                        isMarkdown = 1,
                        markDownVersion = 2,
                    ),
                bubbleColor = ChatColorUtils.getBubbleBackgroundColor(),
                requestStatus = DeliveryStatus.SENDING,
                requestStatusColor = ChatColorUtils.getDeliveryStatusColor(DeliveryStatus.SENDING),
                timestamp = ChatUiDataCurator.getOutgoingTimeTextData(curTime),
                rawTimestamp = curTime,
                messageInternalId = id,
                ziaMeta = parentMessageId?.let { ZiaBaseMetaData(0L, it, false, "") },
                replyData = replyData,
                ownerData = OwnerData(
                    ownerType = if (!parentMessageId.isNullOrEmpty()) {
                        OwnerType.ZIA_SENDER
                    } else {
                        OwnerType.SENDER
                    },
                    ownerClientId = ChatCoreState.getSdkInstance().getClientId(),
                    ownerId = ChatCoreState.getSdkInstance().getUserId(),
                    ownerName = ownerNameData
                ),
                borderColor = ChatColorUtils.getBorderColor(),
                showTimeStamp = isTimeStampVisible,
                showBlueTick = isBlueTickEnabled
            )

        historyLiveData.value = Pair(true, curator.toRvItems(MessageSectionItem(bubbleData)))

        // The badge changes only when a count is given; the same value goes into the queue entry
        // as pill_id.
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
                replyData = if (replyData != null) MessageCurator.getReplyMessageData(replyData) else null,
                messageType = "media_message",
                pill_id = badgeCount,
                sendingMessageClientData = sendingClientData
            )
        )
        // The queue is drained here only when isActive is false, so a message added while a drain
        // is already running is not handed to a second concurrent drain.
        if (!isActive) {
            processMessageQueue()
        }
    }

    /**
     * Client data of the sender, used for the owner name on outgoing bubbles
     * and attached to queued messages.
     * **/
    var clientData: SendingMessageClientData? = null

    val positionedItemsLiveData: MutableLiveData<Pair<Int, List<UniversalRvData>>> = MutableLiveData()

    /**
     * Sends an image or a video in up to two passes. The first pass always adds a SENDING bubble.
     * An uncompressed video is then handed to VideoProcessor and not queued; its handler calls
     * this method again with the compressed metadata and isMediaCompressed true, which repeats the
     * bubble step for the same messageId and then queues the message. Images and compressed videos
     * are queued directly.
     */
    fun sendMediaMessage(
        metadata: MediaMetaData,
        media_caption: String? = null,
        messageId: String,
        requestData: ReplyData? = null,
        pill_text: String? = null,
        pill_id: Int? = null,
        mediaType: LocalMediaType,
        isMediaCompressed: Boolean = false,
    ) {
        val mediaPath = if (mediaType == LocalMediaType.IMAGE) {
            ChatUtils.buildImageFilePath(messageId, initData?.conversationId)
        } else {
            ChatUtils.buildVideoFilePath(messageId, initData?.conversationId)
        }

        // Create media send bubble and add it to the list
        val messageTime = System.currentTimeMillis()
        val blueTickEnable = ChatSdkConfig.chatWindowConfig?.blueTickDisplayEnabled != false
        val timestampEnable = ChatSdkConfig.chatWindowConfig?.timestampDisplayEnabled != false

        val bubbleValue = clientData

        val ownerNameTextData = if (bubbleValue?.ownerName.isNullOrBlank()) null else
            TextData(text = bubbleValue?.ownerName, color = ChatColorUtils.getOwnerNameColor())

        // pill_text acts as the associated parent id: a non-null value adds zia meta, and a
        // non-empty one makes the owner a Zia sender.
        val imageBubbleData = ImageBubbleData(
            image = ImageData(
                url = metadata.output_image_path ?: "",
                height = metadata.height,
                width = metadata.width
            ),
            imageNetworkState = ImageNetworkState.TO_BE_UPLOADED,
            text = TextData(text = media_caption, color = ChatColorUtils.getCaptionColor(), isMarkdown = 1, markDownVersion = 2),
            bgColor = ChatColorUtils.getOutgoingBubbleColor(),
            isShortText = (media_caption?.length ?: 0) <= 512,
            messageId = messageId,
            internalMessageId = null,
            rawTimestamp = messageTime,
            ownerData = OwnerData(
                ownerType = if (pill_text.isNullOrEmpty()) OwnerType.SENDER else OwnerType.ZIA_SENDER,
                ownerClientId = ChatCoreState.getSdkInstance().getClientId(),
                ownerId = ChatCoreState.getSdkInstance().getUserId(),
                ownerName = ownerNameTextData,
            ),
            replyData = requestData,
            requestStatus = DeliveryStatus.SENDING,
            requestStatusColor = ChatColorUtils.getDeliveryStatusBgColor(DeliveryStatus.SENDING),
            timestamp = ChatUiDataCurator.getOutgoingTimeTextData(messageTime),
            ziaMetaData = pill_text?.let {
                ZiaBaseMetaData(0L, it, false, "")
            },
            localMediaType = mediaType,
            mediaMetaData = metadata,
            showTimeStamp = timestampEnable,
            showBlueTick = blueTickEnable
        )

        historyLiveData.value = Pair(true, curator.toRvItems(MessageSectionItem(imageBubbleData)))
        pill_id?.let {
            badgeCountLiveData.value = it
        }

        // VIDEO_PROCESSING_STARTED carries the input metadata as JSON.
        if (mediaType == LocalMediaType.VIDEO && !isMediaCompressed) {
            AnalyticsTracker.trackEvent(
                event = "VIDEO_PROCESSING_STARTED",
                payload = metadata.toJsonString(),
            )
            // Without a temp file no compression starts, and the send LiveData gets an internal
            // error for this message id instead.
            val tempFile = ChatUtils.createTempMediaFile(fileName = metadata.display_name ?: "")
            tempFile?.let {
                VideoProcessor.compress(
                    video = metadata,
                    outputVideoPath = it,
                    messageId = messageId,
                    handler = { compressedMetaData: MediaMetaData? ->
                        // Queue the compressed video, or report the failure on its bubble
                        if (compressedMetaData != null) {
                            sendMediaMessage(
                                compressedMetaData,
                                media_caption,
                                messageId,
                                requestData,
                                pill_text,
                                pill_id,
                                LocalMediaType.VIDEO,
                                true
                            )
                        } else {
                            sendMessageLiveData.postValue(
                                Pair(messageId, ChatCoreBaseResponse.internalError("Internal Error"))
                            )
                        }
                    }
                )

            } ?:run {
                // Update image bubble response in case of internal error
                val sendMessageResponse = ChatCoreBaseResponse.internalError<SendMessageResponse>("Internal Error")

                sendMessageLiveData.postValue(Pair(messageId, sendMessageResponse))
            }
            // Nothing is queued in this pass; the compressed pass does the queuing.
            return
        }

        // buildMediaSendMessage turns the metadata into a queue entry carrying the caption, reply,
        // client data and the conversation id as extension.
        pendingQueue.add(
            metadata.buildMediaSendMessage(
                caption = media_caption,
                messageId = messageId,
                thumbnailUrl = null,
                replyMessageData = requestData?.let { MessageCurator.getReplyMessageData(it) },
                extension = initData?.conversationId,
                durationSecond = metadata.duration,
                mediaType = mediaType,
                isFirstPageUpload = false,
                messageClientData = clientData,
            )
        )

        if (!isActive) {
            processMessageQueue()
        }
    }

    /**
     * Queues a video once its compression has finished: the same send as sendMediaMessage's
     * second pass, with the compressed metadata. Without a local message id there is no bubble to
     * send for.
     */
    fun sendProcessedVideo(
        localMessageId: String?,
        newMetadata: MediaMetaData,
        imageCaption: String?,
        replyData: ReplyData?,
        associatedParentMessageId: String?,
        pillId: Int?,
    ) {
        // A null local id returns before anything is shown or queued, since the elvis return runs
        // while the arguments are evaluated.
        sendMediaMessage(
            newMetadata,
            imageCaption,
            localMessageId ?: return,
            replyData,
            associatedParentMessageId,
            pillId,
            LocalMediaType.VIDEO,
            true
        )
    }

    /**
     * Generates its own message id, shows a location image bubble in SENDING state and queues a
     * location entry with the image, the coordinates and the input text as caption. Location
     * bubbles here always belong to SENDER and carry no zia meta.
     */
    fun sendLocationMessage(
        data: SendLocationData,
        initialInputText: String,
        requestData: ReplyData?,
        pillId: Int?,
    ) {
        val messageId = ChatUtils.generateUniqueId()
        // Create media send bubble and add it to the list
        val messageTime = System.currentTimeMillis()
        val blueTickEnable = ChatSdkConfig.chatWindowConfig?.blueTickDisplayEnabled != false
        val timestampEnable = ChatSdkConfig.chatWindowConfig?.timestampDisplayEnabled != false

        val bubbleValue = clientData

        val ownerNameTextData = if (bubbleValue?.ownerName.isNullOrBlank()) null else
            TextData(text = bubbleValue?.ownerName, color = ChatColorUtils.getOwnerNameColor())

        val imageBubbleData = ImageBubbleData(
            image = ImageData(data.locationImage),
            imageNetworkState = ImageNetworkState.LOCATION,
            text = TextData(text = initialInputText, color = ChatColorUtils.getCaptionColor(), isMarkdown = 1, markDownVersion = 2),
            bgColor = ChatColorUtils.getOutgoingBubbleColor(),
            isShortText = initialInputText.length <= 512,
            messageId = messageId,
            internalMessageId = null,
            rawTimestamp = messageTime,
            ownerData = OwnerData(
                ownerType = OwnerType.SENDER,
                ownerClientId = ChatCoreState.getSdkInstance().getClientId(),
                ownerId = ChatCoreState.getSdkInstance().getUserId(),
                ownerName = ownerNameTextData,
            ),
            replyData = requestData,
            requestStatus = DeliveryStatus.SENDING,
            requestStatusColor = ChatColorUtils.getDeliveryStatusBgColor(DeliveryStatus.SENDING),
            timestamp = ChatUiDataCurator.getOutgoingTimeTextData(messageTime),
            mediaMetaData = null,
            ziaMetaData = null,
            latitude = data.latitude,
            longitude = data.longitude,
            localMediaType = LocalMediaType.IMAGE,
            showTimeStamp = timestampEnable,
            showBlueTick = blueTickEnable,
        )

        historyLiveData.value = Pair(true, curator.toRvItems(MessageSectionItem(imageBubbleData)))
        pillId?.let {
            badgeCountLiveData.value = it
        }

        pendingQueue.add(
            SendMessageQueueData(
                messageData = LocationMessageQueueData(
                    locationImage = data.locationImage,
                    latitude = data.latitude,
                    longitude = data.longitude,
                    caption = initialInputText,
                    null,
                ),
                messageId = messageId,
                replyData = requestData?.let { MessageCurator.getReplyMessageData(it) },
                1,
                messageType = LOCATION_MESSAGE_QUEUE,
                pill_id = pillId,
                sendingMessageClientData = clientData,
            )
        )

        if (!isActive) {
            processMessageQueue()
        }
    }

    /**
     * Sends several text bubbles in one repository call, and does nothing when the SDK is
     * unavailable or the list is empty. With sendMessageData, a parent bubble is shown first, its
     * queue entry is recorded through saveFailedMessage instead of being added to pendingQueue,
     * and the bubble is passed along as the parent. Without a conversation id nothing is sent.
     */
    fun sendTextMessages(messages: List<TextBubbleData>, sendMessageData: SendMessageData?) {
        if (!isChatSdkAvailable() || messages.isEmpty()) return
        var parentTextBubbleData: TextBubbleData? = null
        sendMessageData?.let {
            val textBubbleData = curator.buildTextBubble(
                text = it.message,
                messageId = it.messageId,
                requestData = it.replyMessage,
                clientData = clientData,
            )
            parentTextBubbleData = textBubbleData
            historyLiveData.value =
                Pair(true, curator.toRvItems(MessageSectionItem(textBubbleData)))

            it.pillId?.let { pill_id ->
                badgeCountLiveData.value = pill_id
            }

            val messageQueueData = SendMessageQueueData(
                messageData = TextMessageQueueData(
                    text = it.message,
                    caption = it.associatedParentMessageId,
                ),
                messageId = it.messageId,
                replyData = it.replyMessage?.let { msg -> MessageCurator.getReplyMessageData(msg) },
                1,
                messageType = TEXT_MESSAGE_QUEUE,
                pill_id = it.pillId,
                metaData = it.metadata,
            )
            // The client id falls back to -1 and the conversation id to an empty string when
            // missing.
            repository.saveFailedMessage(
                sendMessageQueueData = messageQueueData,
                clientId = BasePreferencesManager.getInt(
                    "chat_sdk_client_id",
                    -1
                ),
                conversationId = initData?.conversationId ?: "",
                userId = ChatCoreState.getUserId()
            )
        }

        initData?.conversationId?.let {
            repository.sendMultiMessage(messages.toMutableList(),
                conversationId = it,
                parentTextBubbleData
            )
        }
    }

    /**
     * Launched on the main dispatcher; the action receives this view model, and the pill text is
     * passed as associatedParentMessageId.
     */
    fun sendMultipleImageMessageRequest(
        imageList: List<LocalMediaItemData>,
        imageCaption: String,
        replyData: ReplyData?,
        pillText: String?,
        pillId: Int?
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            SendMultipleImageMessageAction(
                imageList = imageList,
                vm = this@ChatSDKMainActivityVM,
                imageCaption = imageCaption,
                replyData = replyData,
                associatedParentMessageId = pillText,
                pillId = pillId
            ).invoke()
        }
    }

    /**
     * Shows a sending text bubble built by the curator, updates the badge when a pill id is given,
     * and queues the text with the associated parent id in its caption field; the queue starts if
     * it is idle.
     */
    fun sendTextMessage(
            message: String,
            messageId: String,
            requestData: ReplyData?,
            pillId: Int?,
            associatedParentMessageId: String? = null,
            metadata: HashMap<String, Any>?
    ) {
        // Create text send bubble and add it to the list

        val textBubbleData = curator.buildTextBubble(
            text = message,
            messageId = messageId,
            requestData = requestData,
            clientData = clientData
        )
        historyLiveData.value =
            Pair(true, curator.toRvItems(MessageSectionItem(textBubbleData)))

        pillId?.let {
            badgeCountLiveData.value = it
        }

        pendingQueue.add(
            SendMessageQueueData(
                messageData = TextMessageQueueData(
                    text = message,
                    caption = associatedParentMessageId
                ),
                messageId = messageId,
                replyData = requestData?.let { MessageCurator.getReplyMessageData(it) },
                1,
                messageType = TEXT_MESSAGE_QUEUE,
                pill_id = pillId,
                metaData = metadata,
                sendingMessageClientData = clientData,
            )
        )

        if (!isActive) {
            processMessageQueue()
        }
    }

    // Banner id 500 is the retry banner
    fun showRetryBanner(show: Boolean) {
        // Each colour comes from the bot error banner config, falling back to yellow shades for
        // the title and background and to the UI kit accent colour for the button text and border.
        // The title and button text are string resources.
        if (show) {
            val title = TextData(
                ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_retry_toast),
                ChatSdkConfig.colorConfig?.windowComponents?.botErrorBannerColor?.titleColor
                    ?: ColorData("yellow", "900"),
                TextSizeData("medium", "300")
            )
            val button = ButtonData().apply {
                type = "outline"
                text = ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_try_again)
                color = ChatSdkConfig.colorConfig?.windowComponents?.botErrorBannerColor?.buttonColor
                    ?: ChatUiKitInitHelper.getAccentColor()
                bgColor = ChatSdkConfig.colorConfig?.windowComponents?.botErrorBannerColor?.bgColor
                    ?: ColorData("yellow", "100")
                borderColor = ChatSdkConfig.colorConfig?.windowComponents?.botErrorBannerColor?.buttonColor
                    ?: ChatUiKitInitHelper.getAccentColor()
                size = "medium"
            }
            val bgColor = ChatSdkConfig.colorConfig?.windowComponents?.botErrorBannerColor?.bgColor
                ?: ColorData("yellow", "100")
            errorBannerVM.addBanner(ErrorStateBannerData(500, title, null, button, bgColor))
        } else {
            errorBannerVM.removeBanner(500)
        }
    }

    // Banner id 600 is the banner shown while sending messages is disabled
    fun showChatDisabledBanner(show: Boolean) {
        // Title and icon come straight from the disable-send banner config and may be null; only
        // the background has a grey fallback, and the banner has no button.
        if (show) {
            val title = ChatSdkConfig.chatWindowConfig?.disableSendMessageBannerData?.title
            val leftIcon = ChatSdkConfig.chatWindowConfig?.disableSendMessageBannerData?.leftIcon
            val bgColor = ChatSdkConfig.chatWindowConfig?.disableSendMessageBannerData?.bgColor
                ?: ColorData("grey", "900")
            errorBannerVM.addBanner(ErrorStateBannerData(600, title, leftIcon, null, bgColor))
        } else {
            errorBannerVM.removeBanner(600)
        }
    }

    /**
     * True when any of the conversation's user, conversation or typing pubsub infos fails
     * validOrNull. It reads only the constructor's conversation, so configs stored from a session
     * into initData do not change its answer.
     */
    fun isPubsubInfoMissing(): Boolean {
        return (conversation?.conversationUserPubsubInfo.validOrNull() == null ||
            conversation?.conversationPubsubConfig.validOrNull() == null ||
            conversation?.typingEventsPubsubInfo.validOrNull() == null)
    }

    fun showErrorState(errorTitleId: Int,show: Boolean) {
        errorBannerVM.setRetryBannerVisible(errorTitleId,show)
    }

    fun showDisableSendMessageBanner(show: Boolean, data: DisableSendMessageBannerData?) {
        errorBannerVM.setBannerVisible(show, data)

    }

    /**
     * Forwards the ChatInputInteraction action to the download view model unchanged.
     */
    override fun sendAction(
        path: String,
        pubTopic: String?,
        retryWithMqtt: Boolean,
        silent: Boolean,
        isAgentEvent: Boolean,
        disableUserMetaDataMerging: String?
    ) {
        chatSubscriptionHandler.sendAction(path,pubTopic,retryWithMqtt,silent,isAgentEvent,disableUserMetaDataMerging)
    }

    /**
     * Successful topic subscriptions of this screen; from the second one on, a reconnect also
     * calls the session API.
     */
    var unreadCount: Int = 0

    /**
     * Writes a media message's resolved path and key onto the stored bubble with that internal id;
     * with notifyChange the curated list is published again.
     */
    fun updateInternalMessageMetaInDb(path: String, key: String?, internalMessageId: String?, notifyChange: Boolean) {
        // Nothing is written without an internal id; a message that is not a media bubble is left
        // alone, but notifyChange still republishes the list.
        internalMessageId ?: return
        (repository.getMessageByInternalId(internalMessageId)?.chatCollectionData as? MediaBubbleDataInterface)?.let {
            it.path = path
            it.key = key
        }
        if (notifyChange) indexedRvData.value = Pair(0, curator.getCuratedItems())
    }

    /**
     * Downloads a media message's file into the chat cache and publishes the saved path on the
     * download view model; an expired url is refreshed instead. interceptVideoConv marks a
     * download the user asked for, so its result is played at once.
     */
    fun downloadMediaAndCache(path: String, key: String?, id: String?, interceptVideoConv: Boolean = false) {
        // A mutable holder seeded with the original path, handed to downloadMediaAndCache2
        // together with the download view model.
        val savedPath = kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = path }
        viewModelScope.launch(Dispatchers.IO + GenericErrorHandler()) {
            downloadMediaAndCache2(id, key, chatSubscriptionHandler, path, true, true, savedPath, interceptVideoConv)
        }
    }

    /**
     * The expandable banner belongs to a live session only.
     */
    fun shouldShowExpandableBanner(): Boolean = isSessionActive()

    /**
     * Polls for messages through the listener until MQTT is connected and subscribed again; a
     * poller already running is kept.
     */
    fun watchMqttReconnection(pollingListener: PollingManager2.PollingListener) {
        // An existing poller is kept, so repeated reconnect attempts share one poller.
        if (messagePoller != null) return
        messagePoller = PollingManager2(pollingListener, ChatSdkConfig.messageTimeout, ChatSdkConfig.messageLimit)
        messagePoller?.explicitStart(pollerListener = PollingCallback())
    }

    // Drops the cached MQTT credentials and fetches a fresh pub/sub config before reconnecting
    fun startMqttReconnection(){
        // Does nothing while MQTT is connected. pageCount goes back to 0 and the client is
        // disconnected before the fetch. On success the new config is applied and a watcher poller
        // starts on the main thread with this view model as listener; LOGOUT_USER_ERROR posts 1,
        // and other statuses end the coroutine with no further effect.
        if(ChatCoreState.isMqttConnected()) return
        pageCount = 0
        initData?.mqttAuthData = null
        initData?.userMqttConfig = null
        MqttClientHolder.disconnect()
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler(CoroutineExceptionHandler.Key)) {
            val response = repository.callGetPubSubConfig()
            when{
                response?.status == ChatCoreApiStatus.SUCCESS -> {
                    val data = response.body as PubSubConfigResponse
                    applyPubSubConfig(data)
                    launch(Dispatchers.Main) {
                        watchMqttReconnection(pollingListener = this@ChatSDKMainActivityVM)
                    }
                }
                response?.status == ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                    unreadCountLiveData.postValue(1)
                }
            }
        }
    }

    /**
     * Builds this view model from the four constructor values whatever modelClass is requested;
     * the unchecked cast to T holds only when the caller asks for ChatSDKMainActivityVM or one of
     * its supertypes.
     */
    class ViewModelFactory(
        private var repository: ChatSDKMainActivityRepo,
        private val curator: MessageCurator,
        private val subscriber: MqttSubscriber,
        private val conversation: ConversationResponse?
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            @Suppress("UNCHECKED_CAST")
            return (ChatSDKMainActivityVM(
                repository,
                curator,
                subscriber,
                conversation
            )) as T
        }
    }
}

/**
 * Failures of the pub/sub config fetch during MQTT reconnection are logged instead of crashing.
 */
private class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Logged under the mqtt_reconnection_flow tag, the same name that MqttReconnectErrorHandler
     * uses as its context.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ErrorLogger.logError(
            throwable = exception,
            tag = "mqtt_reconnection_flow"
        )
    }
}
