package com.zomato.chatsdk.viewmodels

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.chatcorekit.network.request.BotAnswerBluePrint
import com.zomato.chatsdk.chatcorekit.network.request.ExpectedMessages
import com.zomato.chatsdk.chatcorekit.network.request.Options
import com.zomato.chatsdk.chatcorekit.network.request.ZiaOptionInputRequestAction
import com.zomato.chatsdk.chatcorekit.network.request.ZiaStepperRequestActionContent
import com.zomato.chatsdk.chatcorekit.network.request.ZiaTextBoxRequestActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseErrorResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.GetMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.network.response.StartSessionResponse
import com.zomato.chatsdk.chatcorekit.polling.PollingManager
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.data.ZiaNormalInteractiveType
import com.zomato.chatsdk.chatuikit.data.ZiaStepperInteractiveType
import com.zomato.chatsdk.chatuikit.data.ZiaTextBoxInteractiveType
import com.zomato.chatsdk.curator.MessageCurator
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.repositories.data.ChatSDKMainActivityInitData
import com.zomato.chatsdk.repositories.data.RequestAction
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.helpers.ChatDebugHelper
import com.zomato.mqtt.MqttSubscriber
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ChatSDKMainActivityVM(
    val repository: ChatSDKMainActivityRepo,
    val curator: MessageCurator,
    val mqttSubscriber: MqttSubscriber
) : ViewModel(), CoroutineScope, PollingManager.PollingListener, ChatSDKMainActivityVMInteraction {

    val unreadCountLiveData = MutableLiveData<Int>()

    val insertItemsLiveData = MutableLiveData<Pair<Int, List<UniversalRvData>>>()

    val historyLiveData = MutableLiveData<Pair<Boolean, List<UniversalRvData>>>()
    val startSessionLiveData = MutableLiveData<ChatCoreBaseResponse<StartSessionResponse>>()
    val requestActionLiveData = MutableLiveData<RequestAction?>()
    var initData: ChatSDKMainActivityInitData? = null

    var eventBuffer: ArrayList<ChatEvent.MessageRead> = ArrayList()

    var eventFlushJob: Job? = null

    override suspend fun callGetMessageForPolling(): ChatCoreBaseResponse<GetMessageResponse>? {
        val conversationId = initData?.conversationId

        // With no conversation id there is nothing to poll, so this logs the state (last message
        // id, processing flag, connectivity) and returns null instead of calling the repository.
        if (conversationId == null) {
            AnalyticsTracker.trackEvent("GET_MESSAGE_POLLER_NULL_PARAMS_RECEIVED", mapOf("conversationId" to initData?.conversationId.toString(),
                "newMessagePaginationInternalMessageId" to repository.lastMessageId.toString(),
                "isInitialProcessingDone" to isInitialProcessingDone().toString(), "internetStatus" to run {
                    var isInternetConnected = false
                    try {
                        // The connectivity lookup is wrapped in try/catch so a failure here only
                        // logs and reports false, and never stops the null-params event from being
                        // sent.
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

        val messageCount = ChatCoreState.getChatCoreConfig().getPollingCount()

        val response = repository.callGetPollMessages(
                conversationId,
                repository.lastMessageId,
                messageCount
        )
        // A SUCCESS reply marks messaging as connected; any other status falls through to the
        // disconnected branch unless the debug-only check below returns early.
        if (response.status == ChatCoreApiStatus.SUCCESS) {
            onMessagingConnected()
        } else {
            // A failure with error code -1 leaves the messaging connection as it is
            if (ChatDebugHelper.check()) {
                if (!ChatDebugHelper.check()) {
                    return response
                }

                var isNoMqttDisconnection = false

                // Only when the debug check passes does error code -1 return the response without
                // calling onMessagingDisconnected; with the check off, every failure disconnects.
                if (response.errorResponse?.code == -1) {
                    isNoMqttDisconnection = true
                }

                if (isNoMqttDisconnection) {
                    return response
                }
            }
            onMessagingDisconnected()
        }

        return response
    }

    fun appendMessageItem(messageBody: MessageBody) {
        // Messages the curator can't turn into a section item are dropped, but the retry banner is
        // still hidden below.
        curator.toMessageSectionItem(messageBody)?.run {
            val messageItemList = curator.toRvDataList(this)

            // The false flag sends these items as an appended message, unlike history loads.
            historyLiveData.value = Pair(false, messageItemList)
        }

        showRetryErrorBanner(false)
    }

    override fun isConnectedAndSubscribed(): Boolean {
        var isConnectedAndSubscribed = false

        if (ChatCoreState.isMqttConnected()) {
            // Connected here means MQTT is up and at least one of the conversation's topics is
            // subscribed; with no init data or no topics the result is false.
            if (initData?.mqttTopicList()?.any {
                    ChatCoreState.isTopicSubscribed(mqttSubscriber, it.topic)
                } == true) {
                isConnectedAndSubscribed = true
            }
        }

        return isConnectedAndSubscribed
    }

    fun enqueueMessageForFlush(internalMessageId: String) {
        val eventMessageRead = ChatEvent.MessageRead(internalMessageId)

        // The flush timer is started only when the first event enters an empty buffer, so later
        // events in the same window share one timer rather than restarting it.
        if (eventBuffer.isEmpty()) {
            eventFlushJob = viewModelScope.launch { resetFlushTimer() }
        }
        eventBuffer.add(eventMessageRead)
        // Reaching exactly maxEventBufferSize flushes at once without waiting for the timer; the
        // check uses equality, so it fires on the add that fills the buffer.
        if (eventBuffer.size == ChatSdkConfig.maxEventBufferSize) flushEventBuffer()
    }

    fun handleInteractiveData(interactiveData: ZiaInteractiveChildData?, base: ZiaBaseChatBubbleDataInterface?, messageId: String, parentDataInternalMessageId: String, conversationId: Long, isExpectedMessagesEnabled: Boolean, botAnswerBluePrint: BotAnswerBluePrint?, message: String?) {
        // A supplied blueprint takes priority: it is polled with as-is and the interactive data
        // and base bubble are ignored.
        botAnswerBluePrint?.let {
            startPolling(
                message, isExpectedMessagesEnabled, messageId, parentDataInternalMessageId,
                it, conversationId
            )
        } ?: run {
            interactiveData?.let {
                when (it.type) {
                    is ZiaNormalInteractiveType -> {
                        // Only the first label is used as the user command; with no labels the
                        // command is an empty string.
                        val labelText = ListUtils.getItemAt(0, it.content.labels)
                        val userCommand = (labelText?.let {
                            "" + (if ("" == "")
                                it.textData.text
                            else
                                ", " + it.textData.text)
                        } ?: run { "" })

                        val expectedMessageList = ArrayList<ExpectedMessages>()
                        val requestActionList = ArrayList<Options>()

                        // Index 0 always expects a text message; index 1 is added only for action
                        // types other than normal, call and deeplink.
                        expectedMessageList.add(ExpectedMessages(0, "text_message"))


                        interactiveData.action?.let {
                            val interactionData = (it as? ChatBaseAction)

                            if (interactionData?.type != "normal" && interactionData?.type != "call" && interactionData?.type != "deeplink") {
                                // The types text and item_selection_v2 both expect a text_message
                                // reply; any other non-excluded type expects a message of its own
                                // type name.
                                val expectedMessageType: String? = if (
                                    interactionData?.type == "text" || interactionData?.type == "item_selection_v2"
                                ) "text_message" else interactionData?.type

                                expectedMessageType?.let {
                                    expectedMessageList.add(
                                        ExpectedMessages(1, expectedMessageType)
                                    )
                                }
                            }

                            // Call and deeplink actions are sent as bare options with no content,
                            // while every other action is forwarded unchanged. No option is added
                            // when the interactive data has no action.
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
                        startPolling(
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
                            // A text box sends nothing when message is null, since polling starts
                            // only inside this let.
                            val requestAction = ZiaOptionInputRequestAction("text", ZiaTextBoxRequestActionContent(message))
                            val requestActionList = listOf(Options(requestAction, interactiveData.id, "normal", interactiveData.valueId))
                            val expectedMessageList = listOf(ExpectedMessages(0, "text_message"))

                            val expectedMessagesBoardData = BotAnswerBluePrint(
                                expectedMessageList,
                                requestActionList
                            )

                            startPolling(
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
                base?.run {
                    val expectedMessageTextList = ArrayList<String>()
                    val requestActionList = ArrayList<Options>()
                    val expectedMessageList = ArrayList<ExpectedMessages>()

                    // For the base bubble, an expected text reply is added only when expected
                    // messages are enabled, at index 1, so the list may be empty.
                    if (isExpectedMessagesEnabled) expectedMessageList.add(
                        ExpectedMessages(
                            1,
                            "text_message"
                        )
                    )

                    interactiveChildOptions.childs.forEach {
                        when (it.type) {
                            is ZiaStepperInteractiveType -> {
                                // A stepper at zero contributes nothing; for example minValue 2
                                // with label "Fries" gives the text "2 x Fries" and a stepper
                                // option with quantity 2.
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
                    if (requestActionList.size > 0) startPolling(
                        expectedMessageTextList.joinToString(),
                        isExpectedMessagesEnabled,
                        messageId,
                        parentDataInternalMessageId,
                        expectedMessagesBoardData,
                        conversationId
                    )
                } ?: run {
                    // With neither interactive data nor a base bubble, polling starts with the raw
                    // message and the null blueprint.
                    startPolling(message, isExpectedMessagesEnabled, messageId, parentDataInternalMessageId, botAnswerBluePrint, conversationId)
                }
            }
        }
    }

    fun callDynamicChatRequest(
        requestActionContent: RequestActionContent,
        actionOrigin: ActionOrigin
    ) {
        // A loading state is posted first so observers can show progress before the network call
        // finishes.
        val requestAction = RequestAction(requestActionContent, ChatCoreBaseResponse.loading(), actionOrigin)

        requestActionLiveData.postValue(requestAction)

        // The handler catches any exception thrown by the call and posts the same request with an
        // error response, so observers always get a final state after loading.
        viewModelScope.launch(Dispatchers.IO + RequestActionErrorHandler(CoroutineExceptionHandler.Key, this, requestAction)) {
            val chatCoreResponsePair = repository.chatCoreHelper.callDynamicAction(requestActionContent)
            val dynamicActionResponse = chatCoreResponsePair?.second
            // A null result from the helper posts null instead of a copy, which clears the live
            // data instead of posting an error.
            requestActionLiveData.postValue(dynamicActionResponse?.let { requestAction.copy(response = it) })
        }
    }

    /**
     * The key is passed in and returned unchanged so this class is used as the coroutine's
     * exception handler in the context.
     */
    private class RequestActionErrorHandler(key: CoroutineContext.Key<*> = CoroutineExceptionHandler.Key, private val chatSDKMainActivityVM: ChatSDKMainActivityVM? = null, private val requestAction: RequestAction) : CoroutineExceptionHandler {
        override val key: CoroutineContext.Key<*> = key

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The error carries an empty error body, so observers only learn that the request
            // failed, not why.
            val dynamicChatActionErrorResponse = ChatCoreBaseResponse.error(ChatCoreBaseErrorResponse())
            chatSDKMainActivityVM?.requestActionLiveData?.postValue(requestAction.copy(response = dynamicChatActionErrorResponse))
        }
    }

    companion object
}
