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
import kotlinx.coroutines.u1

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

    val errorBannerVM: ErrorStateBannerVMImpl = ErrorStateBannerVMImpl()

    var conversationId: String? = null
    val chatSubscriptionHandler: DownloadViewModel = DownloadViewModel(repository)

    // LiveData
    val startSessionLiveData = MutableLiveData<ChatCoreBaseResponse<StartSessionResponse>>()
    val sendMessageLiveData: MutableLiveData<Pair<String?, ChatCoreBaseResponse<SendMessageResponse>>> = MutableLiveData<Pair<String?, ChatCoreBaseResponse<SendMessageResponse>>>()
    /**
     * This LiveData and csatLiveData are the repository's own objects, not copies, so values
     * posted by the repository reach observers here directly.
     */
    val sendMultiMessageLiveData: MutableLiveData<Pair<List<TextBubbleData>?, ChatCoreBaseResponse<MultiMessageResponse>>> = repository.multiMessageLiveData
    val getMessageResponse = MutableLiveData<ChatCoreBaseResponse<GetMessageResponse>>()
    val mediaUrlLiveData: MutableLiveData<Pair<String, ChatCoreBaseResponse<MediaUrlResponse>>> = MutableLiveData<Pair<String, ChatCoreBaseResponse<MediaUrlResponse>>>()
    val requestActionLiveData: MutableLiveData<RequestAction> = MutableLiveData<RequestAction>()
    val ziaSubmitLiveData: MutableLiveData<Pair<String, ChatCoreBaseResponse<ZiaSubmitResponse>>> = MutableLiveData<Pair<String, ChatCoreBaseResponse<ZiaSubmitResponse>>>()
    val mediaMetaLiveData = MutableLiveData<Pair<String, MediaMetaData>>()
    val csatLiveData: MutableLiveData<ChatCoreBaseResponse<SubmitCSATResponse>> = repository.csatLiveData
    val uploadedFileLiveData: MutableLiveData<UploadedFileResponse> = MutableLiveData<UploadedFileResponse>()

    val pubSubChannel: MutableLiveData<ChatSessionPubSubChannel> = MutableLiveData<ChatSessionPubSubChannel>()
    val actionsLiveData: MutableLiveData<List<ChatBaseAction>> = MutableLiveData<List<ChatBaseAction>>()
    val unreadCountLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    val typingLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    val connectionLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Ids of messages already seen; the set keeps each id once.
     */
    val messageIds: HashSet<String> = HashSet()
    /**
     * The queue holds messages waiting their turn; it is drained one by one as each send or Zia
     * result settles.
     */
    val pendingQueue: ArrayDeque<com.zomato.chatsdk.repositories.data.SendingMessageClientData?> = ArrayDeque<com.zomato.chatsdk.repositories.data.SendingMessageClientData?>()
    val ziaChildVisibility: MutableLiveData<Pair<String, ZiaChildVisibility?>> = MutableLiveData<Pair<String, ZiaChildVisibility?>>()
    val indexedRvData = MutableLiveData<Pair<Int, List<UniversalRvData>>>()
    val historyLiveData = MutableLiveData<Pair<Boolean, List<UniversalRvData>>>()
    val badgeCountLiveData = MutableLiveData<Int>()
    val connectionStatusLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val scrollToBottomLiveData = MutableLiveData<Boolean>()

    var eventBuffer = ArrayList<Any>()

    // Listener registered on the event bus for chat MQTT events
    var eventListener = com.library.zomato.ordering.order.address.v2.rv.b(this, 10)

    /**
     * Paging state for loading history; isLoadingMore marks a page request that is still running.
     */
    var pageCount: Int = 0
    var lastPage: Int = 0
    var isLoadingMore: Boolean = false

    var inBackground: Boolean = false
    var messagePoller: PollingManager2? = null
    var conversationJob: u1? = null
    var pollingJob: u1? = null
    var eventFlushJob: u1? = null
    var syncJob: u1? = null
    var initData: ChatSDKMainActivityInitData? = ChatSDKMainActivityInitData()
    var isActive = false
    var switchParticipantsData: SwitchParticipantsData? = null
    var isActive2 = false
    var connectJob: u1? = null
    var sendingClientData: SendingMessageClientData? = null
    var lastMessageId: String? = null
    var messageCount: Int = 0
    var transcoder: com.linkedin.android.litr.b? = null

    companion object {
        const val DEFAULT_ID: Int = 0
    }

    init {
        // A missing pubsub config leaves the matching default in initData unchanged.
        if (conversation != null) {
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

        // The session is started before the observers below are attached, and it runs on
        // viewModelScope.
        repository.onSessionStart(viewModelScope)

        // Every repository send result is mirrored here first; any status other than LOADING,
        // success or failure alike, lets the next queued message go out through
        // processMessageQueue.
        repository.sendMessageLiveData.observeForever { response ->
            sendMessageLiveData.value = response
            if (response.second.status != ChatCoreApiStatus.LOADING) {
                processMessageQueue()
            }

            val internalId = response.second.body?.internalMessageId
            // The internal id from the server is mapped only when the request carried a
            // client-side id as the pair's first value; a null first value skips the update.
            if (internalId != null && response.first != null) {
                repository.updateInternalMessageId(response.first!!, internalId)
            }

            // An absent first value is passed on as an empty string, so onSendSucceeded is reached
            // for every successful body even without a client id.
            if (response.second.body?.success == true) {
                onSendSucceeded(response.first ?: "", false)
            }
        }

        // Only SUCCESS responses are curated, but getMessageResponse is assigned for every status,
        // so observers also see LOADING and failures.
        repository.messagesLiveData.observeForever { response ->
            if (response.second.status == ChatCoreApiStatus.SUCCESS) {
                val messages = response.second.body?.messages
                var count = 0
                messages?.forEach {
                    // A message that fails to curate is logged and skipped; the rest of the page
                    // is still processed.
                    try {
                        val item: MessageSectionItem? = curator.buildSectionItem(it)
                        if (item != null) {
                            // A true first value selects the section-level view data and anything
                            // else the plain view data. The count covers only messages that
                            // produced view data, e.g. 10 fetched with 2 yielding none gives 8.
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
                // The whole curated list is rebuilt and published together with the count from
                // this batch.
                indexedRvData.value = Pair(first = count, second = curator.buildRvData())
            }
            getMessageResponse.value = response.second
        }

        // A media URL response carries the internal message id as its first value. Every stored
        // message is searched for the bubble with that id, and only responses whose body has a url
        // change bubbles.
        repository.mediaUrlLiveData.observeForever { mediaUrlHolder ->
            mediaUrlHolder.second.body?.url?.let { url ->
                repository.getAllMessages().forEach { message ->
                    val bubble: ChatCollectionData? = message.findByInternalMessageId(mediaUrlHolder.first)?.chatCollectionData

                    if (bubble != null) {
                        // An image bubble keeps its earlier width and height and takes the new
                        // url; a bubble that is also a media bubble gets both updates.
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
                            // The new path is also written to the database with its key and
                            // internal id, so the resolved url is stored as well as shown.
                            updateInternalMessageMetaInDb(bubble.path, bubble.key, bubble.internalMessageId, false)
                        }
                    }
                }
            }
            // The holder is published even when no url came back, so observers still hear about
            // failures.
            mediaUrlLiveData.value = mediaUrlHolder
        }

        repository.uploadedFileLiveData.observeForever {
            uploadedFileLiveData.value = it
        }

        // The listener is registered on the global event bus; it stays there until it is
        // unsubscribed.
        EventBus.subscribe(ChatMqttEvents.CHAT_V2_TOPIC, eventListener)

        // Zia submissions move the send queue forward just as plain sends do, once the status is
        // no longer LOADING.
        repository.ziaSubmitLiveData.observeForever { response ->
            ziaSubmitLiveData.value = response
            if (response.second.status != ChatCoreApiStatus.LOADING) {
                processMessageQueue()
            }

        }
    }
}
