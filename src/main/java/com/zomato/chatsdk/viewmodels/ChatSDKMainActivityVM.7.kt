package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.StartSessionResponse
import com.zomato.chatsdk.chatcorekit.polling.PollingManager2
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.curator.MessageCurator
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.data.ChatSDKMainActivityInitData
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import com.zomato.chatsdk.utils.ChatSdkConfig
import java.util.ArrayDeque
import java.util.HashSet
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatSDKMainActivityVM(
    val repository: ChatSDKMainActivityRepo,
    val curator: MessageCurator
) : ViewModel(), CoroutineScope, PollingManager2.PollingListener,
        ChatInputInteraction {

    companion object {
        /**
         * Passed as the first argument of every showErrorState call in this class.
         */
        private const val MQTT_CONTAINER_AVAILABILITY_CHECK_SHORT = 200
    }

    var pollingManager: PollingManager2? = null

    var initData: ChatSDKMainActivityInitData? = null

    val actionsLiveData = MutableLiveData<List<ChatBaseAction>>()

    val unreadCountLiveData = MutableLiveData<Int>()

    // Message List Handling
    val messageIds = HashSet<String>()

    // Send Message Queue
    val pendingQueue = ArrayDeque<SendMessageQueueData>()
    var isActive: Boolean = false

    //Connection Status
    val connectionStatusLiveData = MutableLiveData<Boolean>()

    var conversationId: String? = null
    // Jobs to avoid instant show/hide if connected or disconnected are called too often
    // This will delay the hiding of connected/disconnected state
    var connectJob: Job? = null
    var conversationJob: Job? = null

    fun mqttReconnectionFlow(shouldCallSessionAPI: Boolean) {
        viewModelScope.launch(Dispatchers.IO + MqttReconnectErrorHandler(CoroutineExceptionHandler, this)) {
            // Initially hide any previous error state
            showErrorState(MQTT_CONTAINER_AVAILABILITY_CHECK_SHORT, false)
            // When mqtt properties are missing, then need to call the session api before making message api call
            if (shouldCallSessionAPI && isPubsubInfoMissing()) {
                // The session call uses the conversationId field, while the messages call below
                // uses initData's conversationId.
                val conversationId = conversationId
                val conversationContext = initData?.conversationContext
                val startSessionApiResponse =
                    repository.getSessionFromGetOrCreateIssue(conversationId, conversationContext)
                when (startSessionApiResponse?.status) {
                    ChatCoreApiStatus.SUCCESS -> {
                        // Process the session
                        val session =
                            (startSessionApiResponse?.body as StartSessionResponse?)?.session
                        // A null session or body is skipped without error, and the flow still goes
                        // on to fetch messages.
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
                        // On logout the flow ends and 1 is posted to the unread count, with no
                        // message fetch.
                        unreadCountLiveData.postValue(1)
                        return@launch
                    }
                    else -> return@launch
                }
            }
            // Without a conversation id in initData, no messages are fetched and the error state
            // stays hidden.
            val conversationId = initData?.conversationId ?: return@launch
            val response =
                repository.callGetMessages(
                    ChatCoreState.getSdkInstance().getMessagesPageSize(), conversationId,
                    pullUp = false, repository.lastMessageId
                )
            // Only ERROR shows the error state; any other status leaves it hidden from the first
            // step.
            if (response.status == ChatCoreApiStatus.ERROR) {
                showErrorState(MQTT_CONTAINER_AVAILABILITY_CHECK_SHORT, true)
            }
        }
    }

    /*============================================================================================*/
    // Connection Status Handling
    /*============================================================================================*/

    fun onMessagingConnected() {
        // Cancel any pending disconnected banner so a quick disconnect and reconnect never shows
        // it after the link is back.
        conversationJob?.cancel()
        connectJob =
            viewModelScope.launch {
                delay(ChatSdkConfig.mqttConnectedBannerTimeout)
                // Cancelling this job in onMessagingDisconnected stops the delay, so a disconnect
                // inside the timeout keeps this value from being posted.
                if (connectJob?.isActive == true) {
                    connectionStatusLiveData.postValue(false)
                }
            }
    }

    var inBackground = false

    fun onMessagingDisconnected() {
        // While in background, a disconnect schedules no banner and leaves the pending connected
        // job running.
        if (inBackground) {
            return
        }
        // Cancel the pending connected update so a later true is not overwritten by a stale false.
        connectJob?.cancel()
        conversationJob =
            viewModelScope.launch {
                delay(ChatSdkConfig.mqttDisconnectedBannerTimeout)
                // The check reads the current conversationJob field, not this coroutine, so it
                // sees whichever job was assigned last.
                if (conversationJob?.isActive == true) {
                    connectionStatusLiveData.postValue(true)
                }
            }
    }

    /*============================================================================================*/
    // Message Sending Queue
    /*============================================================================================*/

    fun processMessageQueue() {
        if (pendingQueue.isEmpty()) {
            // false marks the queue as idle, with nothing being sent.
            isActive = false
            return
        }
        isActive = true
        val messageData = pendingQueue.remove()
        // Skip queued messages whose id is tracked in messageIds and move on to the next one
        if (messageIds.contains(messageData.messageId)) {
            // Remove the id so a matching id skips only one queued message.
            messageIds.remove(messageData.messageId)
            // Each call removes one item, so the recursion ends once the queue is empty; a long
            // run of skipped items adds one stack frame each.
            processMessageQueue()
            return
        }
        initData?.conversationId?.let {
            repository.sendUserMessageRequest(it, messageData)
        }
    }
}
