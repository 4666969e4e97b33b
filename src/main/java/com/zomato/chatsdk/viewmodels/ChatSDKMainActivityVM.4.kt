package com.zomato.chatsdk.viewmodels

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zomato.chatsdk.chatcorekit.init.ChatSdkFetchPayloadTokenData
import com.zomato.chatsdk.chatcorekit.network.request.BotAnswerBluePrint
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.polling.PollingManager2
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.curator.MessageCurator
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.data.ChatSDKMainActivityInitData
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.ArrayDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatSDKMainActivityVM(
    val repository: ChatSDKMainActivityRepo,
    val curator: MessageCurator
) :
    ViewModel(),
    CoroutineScope,
    PollingManager2.PollingListener,
    ChatInputInteraction {

    var activeJob: Job? = null
    var isLoadingMore = false
    var inBackground = false
    var conversationId: String? = null
    var messagePoller: PollingManager2? = null
    var pollingJob: Job? = null
    var mediaJob: Job? = null
    var isReady = false
    val actionsLiveData = MutableLiveData<List<ChatBaseAction>>()
    val unreadCountLiveData = MutableLiveData<Int>()
    val pendingQueue = ArrayDeque<Any>()
    val indexedItemsLiveData = MutableLiveData<Pair<Int, List<UniversalRvData>>>()
    val flaggedItemsLiveData = MutableLiveData<Pair<Boolean, List<UniversalRvData>>>()
    var itemList = ArrayList<Any>()
    var initData: ChatSDKMainActivityInitData? = null

    companion object {

        private const val IMAGE_MESSAGE_POLLING_STOP_DURATION = DateUtils.SECOND_IN_MILLIS * 5


        @JvmStatic
        suspend fun fetchPayloadToken(vm: ChatSDKMainActivityVM): Pair<Boolean, Int> {
            var httpCode = -1

            // The conversation id is resolved once and cached on the view model; a token is
            // fetched only when none is cached, payload args exist and the init data carries no
            // conversation id of its own.
            val conversationId = if (vm.conversationId != null) {
                vm.conversationId
            } else if (vm.initData?.payloadArgs == null || vm.initData?.conversationId != null) {
                vm.conversationId
            } else {
                val tokenData: ChatSdkFetchPayloadTokenData = ChatSdk.config.dispatchSerializable(
                    vm.initData?.payloadArgs
                )

                // httpCode stays -1 unless the token request was actually made, so callers can
                // tell "not fetched" apart from a real HTTP status.
                httpCode = tokenData.httpCode
                tokenData.payloadToken
            }

            vm.conversationId = conversationId

            // Published to ChatCoreState even when null, so a stale token from an earlier session
            // is cleared.
            ChatCoreState.payloadToken = vm.conversationId

            // Success means some conversation identity exists, either the resolved token or the id
            // supplied in init data.
            return Pair((vm.conversationId != null || vm.initData?.conversationId != null), httpCode)
        }


        @JvmStatic
        suspend fun fetchAllMessages(vm: ChatSDKMainActivityVM): ChatCoreBaseResponse<*>? {
            // Without init data or a conversation id there is nothing to load, so null is returned
            // instead of a response.
            val conversationId =
                (vm.initData ?: return null).conversationId ?: return null

            val response = vm.repository.callGetMessages(
                ChatCoreState.getSdkInstance().getClientId(),
                (conversationId),
                true,
                null
            )

            if (response.status == ChatCoreApiStatus.SUCCESS) {
                // Only the first message's internal id is recorded as lastMessageId, and only on
                // success; a failed or empty response leaves the previous value.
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
                    // Failures post 1 to the unread count rather than surfacing an error object.
                    vm.unreadCountLiveData.postValue(1)
                }

                else -> {

                }
            }
            return baseResponse
        }

        @JvmStatic
        suspend fun fetchConversationConfig(vm: ChatSDKMainActivityVM): ChatCoreBaseResponse<*>? {
            var baseResponse: ChatCoreBaseResponse<*>? = null

            // The session call is skipped when pubsub info is already present, in which case this
            // returns null.
            if (vm.isPubsubInfoMissing()) {
                baseResponse = vm.repository.getSessionFromGetOrCreateIssue(
                    vm.conversationId,
                    vm.initData?.conversationContext
                )

                when (baseResponse?.status) {
                    ChatCoreApiStatus.SUCCESS -> {
                        // The session is processed before actions are posted.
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


        @JvmStatic
        suspend fun fetchPubSubConfig(vm: ChatSDKMainActivityVM): ChatCoreBaseResponse<*>? {
            val baseResponse = vm.repository.callGetPubSubConfig()
            when (baseResponse?.status) {
                ChatCoreApiStatus.SUCCESS -> {
                    vm.applyPubSubConfig(baseResponse.body)
                }
                ChatCoreApiStatus.FAILURE -> {
                    vm.unreadCountLiveData.postValue(1)
                }
                else -> {

                }
            }
            return baseResponse
        }

        @JvmStatic
        fun startPolling(
            vm: ChatSDKMainActivityVM,
            subText: String?,
            isGetMessagePollingEnabled: Boolean,
            subWidgetType: String?,
            subClipId: String?,
            subWidgetData: BotAnswerBluePrint?,
            pollingDuration: Long
        ) {

            vm.beginPolling(
                subText,
                isGetMessagePollingEnabled,
                subWidgetType,
                subClipId,
                subWidgetData,
                pollingDuration,
                null
            )
        }
    }

    fun stopMessagePolling(reason: String) {
        messagePoller?.explicitStop()
        messagePoller = null
        AnalyticsTracker.trackEvent(
            "GET_MESSAGE_POLLING_STOPPED",
            mapOf("stopPollingReason" to reason)
        )
    }

    /**
     * Stopping applies only when polling and messaging are both enabled, and never while a delayed
     * stop is already pending in mediaJob.
     */
    fun scheduleStopPolling(isChatExit: Boolean) {
        if (isPollingEnabled() && ChatSdkConfig.messageEnabledFlag) {
            // The polling job is cancelled first so it cannot restart the poller after it is
            // stopped.
            pollingJob?.cancel()
            if (mediaJob?.isActive != true) {
                if (messagePoller != null) {
                    // Exiting the chat stops polling at once; backgrounding waits
                    // IMAGE_MESSAGE_POLLING_STOP_DURATION (5 seconds) first.
                    if (isChatExit) {
                        stopMessagePolling("chatExit")
                    } else {
                        // When backgrounded, polling is stopped only after a short delay.
                        mediaJob = CoroutineScope(Dispatchers.Main).launch {
                            delay(IMAGE_MESSAGE_POLLING_STOP_DURATION)
                            stopMessagePolling("background")
                        }
                    }
                }
            }
        }
    }

    /**
     * The background flag is always updated, but the connectivity check runs only when coming to
     * the foreground with polling enabled and no load-more in progress.
     */
    fun onAppStateChanged(isBackgrounded: Boolean) {
        inBackground = isBackgrounded
        if (isPollingEnabled() && !isBackgrounded && !isLoadingMore) {
            var isConnected = false
            // Any failure reading connectivity is logged and treated as disconnected, since
            // isConnected stays false.
            try {
                val cm: ConnectivityManager? =
                    ChatSdk.application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

                val activeNetwork: NetworkInfo? = cm?.activeNetworkInfo
                isConnected = activeNetwork?.isConnected == true
            } catch (e: Exception) {
                AnalyticsTracker.logException(e, true)
            }
            // A missing network and a disabled messaging flag are both handled as a disconnect.
            if (!isConnected || !ChatSdkConfig.messageEnabledFlag) {
                onMessagingDisconnected()
            }
        }
    }
}
