/*
 * Repository behind a chat screen that sends text, multi, location and media messages, fetches
 * messages, configs and sessions, and reports each request's state to the UI. Each request goes
 * through the core ChatApiService inside executeApiCall. Its loading, result or error state is
 * published on a MutableLiveData, mostly paired with the message id or flag the request concerns.
 * Single messages are stored in the local failed-message table before sending, and the
 * multi-message path removes rows once the server reports success. The pagination, lastMessageId
 * and expandCollapseMap fields are mutable state shared across calls, and ChatMessageStore
 * operations are delegated to the injected messageStoreImpl.
 */
package com.zomato.chatsdk.repositories

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.request.AudioAttributes
import com.zomato.chatsdk.chatcorekit.network.request.CompleteUploadedFile
import com.zomato.chatsdk.chatcorekit.network.request.IssueMetaData
import com.zomato.chatsdk.chatcorekit.network.request.ParentMessageRequest
import com.zomato.chatsdk.chatcorekit.network.request.SendMessageRequest
import com.zomato.chatsdk.chatcorekit.network.request.StartSessionRequest
import com.zomato.chatsdk.chatcorekit.network.request.SupportedActionTypes
import com.zomato.chatsdk.chatcorekit.network.request.SupportedContentTypes
import com.zomato.chatsdk.chatcorekit.network.request.ZiaSubmitRequest
import com.zomato.chatsdk.chatcorekit.network.response.AppConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.DeferredAppConfig
import com.zomato.chatsdk.chatcorekit.network.response.GetMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.MediaUrlResponse
import com.zomato.chatsdk.chatcorekit.network.response.MultiMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.SendMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartSessionResponse
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse
import com.zomato.chatsdk.chatcorekit.network.response.UploadedFileResponse
import com.zomato.chatsdk.chatcorekit.network.response.ZiaSubmitResponse
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.chatcorekit.network.service.ServiceExtensions
import com.zomato.chatsdk.chatuikit.data.OwnerData
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.dao.FailedMessageDao
import com.zomato.chatsdk.repositories.data.FailedMessageEntity
import com.zomato.chatsdk.repositories.data.LocationMessageQueueData
import com.zomato.chatsdk.repositories.data.MediaMessageQueueData
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import com.zomato.chatsdk.repositories.shared.ChatCoreApiHelper
import com.zomato.chatsdk.repositories.shared.ChatMessageSource
import com.zomato.chatsdk.repositories.shared.ChatMessageStore
import com.zomato.chatsdk.repositories.shared.ChatSessionHelper
import com.zomato.chatsdk.repositories.shared.MediaDownloadHelperImpl
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import com.zomato.chatsdk.utils.helpers.ExpandCollapseChatWindowData
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import java.io.File

/**
 * chatDao may be null; every use goes through ?., so without a DAO the save, delete and expiry
 * steps on the failed-message table do nothing.
 */
class ChatSDKMainActivityRepo(
    messageStoreImpl: ChatMessageStore,
    internal val chatCoreApiService: ChatApiService,
    private val chatNormalClientService: ChatApiService,
    internal val chatDao: FailedMessageDao?,
) : ChatSDKBaseRepo(),
    ChatMessageStore by messageStoreImpl,
    ChatMessageSource {

    internal val chatSessionHelper =
        ChatSessionHelper(chatCoreApiService, chatNormalClientService)
    val chatCoreHelper =
        ChatCoreApiHelper(chatCoreApiService)
    /**
     * Downloads use the normal client service rather than the core service; downloadFile simply
     * forwards to this helper.
     */
    private val mediaDownloadHelper = MediaDownloadHelperImpl(chatNormalClientService)

    /**
     * The first value is the message id the state belongs to, so observers can match loading and
     * result to the right bubble.
     */
    val sendMessageLiveData =
        MutableLiveData<Pair<String?, ChatCoreBaseResponse<SendMessageResponse>>>()

    /**
     * Keyed by the exact bubble list that was sent, including any failed message appended by
     * sendMultiMessage.
     */
    val multiMessageLiveData =
        MutableLiveData<Pair<List<TextBubbleData>?, ChatCoreBaseResponse<MultiMessageResponse>>>()

    val ziaSubmitLiveData =
        MutableLiveData<Pair<String, ChatCoreBaseResponse<ZiaSubmitResponse>>>()

    val csatLiveData =
        MutableLiveData<ChatCoreBaseResponse<SubmitCSATResponse>>()

    /**
     * The Boolean is the older flag from callGetMessages, or from callGetPollMessages whether no
     * last-on-screen id was given.
     */
    val messagesLiveData =
        MutableLiveData<Pair<Boolean, ChatCoreBaseResponse<GetMessageResponse>>>()

    val mediaUrlLiveData =
        MutableLiveData<Pair<String, ChatCoreBaseResponse<MediaUrlResponse>>>()

    val uploadedFileLiveData =
        MutableLiveData<UploadedFileResponse>()

    /**
     * first says whether more messages can be paged, second is the internal id to page from;
     * starts as false to null and changes only in updatePaginationState.
     */
    var pagination: Pair<Boolean, String?> = false to null

    /**
     * Each single or multi send overwrites this reference, so only the most recent send job can be
     * reached through it.
     */
    var sendJob: Job? = null

    /**
     * Changed only in updatePaginationState when a page contains a last message id; a null id
     * keeps the previous value.
     */
    var lastMessageId: String? = null

    /**
     * Keyed by snippet id, or by the snippet's list index as a string when it has no id; filled by
     * cacheExpandCollapseData.
     */
    val expandCollapseMap = HashMap<String, ExpandCollapseChatWindowData>()

    /**
     * sendUserMessageRequest
     * function to manage user message send request
     * @param conversationId
     * @param sendMessageQueueData
     */
    fun sendUserMessageRequest(
        conversationId: String,
        sendMessageQueueData: SendMessageQueueData
    ) {
        // Setting .value must happen on the main thread; it runs before the save and the launch,
        // so observers see loading first.
        sendMessageLiveData.value =
            sendMessageQueueData.messageId to ChatCoreBaseResponse.loading()

        // The message is stored before the network call so it still exists if sending fails; a
        // missing client id preference is stored as -1.
        saveFailedMessage(
            sendMessageQueueData,
            BasePreferencesManager.getInt("chat_sdk_client_id", -1),
            conversationId,
            ChatCoreState.getUserId()
        )

        // Exceptions escaping the launched work go to SendMessageErrorHandler, which is given this
        // repo and the queue data.
        sendJob = coroutineScope.launch(
            Dispatchers.IO + SendMessageErrorHandler(this, sendMessageQueueData)
        ) {
            // The argument order selects the suspend overload taking queue data first, not a
            // recursive call to this function.
            sendUserMessageRequest(sendMessageQueueData, conversationId)
        }
    }

    /**
     * Rows are deleted before media so that files of just-expired messages no longer count as
     * associated and get removed; timestamps compare with the save time set in saveFailedMessage.
     */
    internal fun deleteExpiredFailedMessage(timestamp: Long) {
        coroutineScope.launch(Dispatchers.IO) {
            chatDao?.deleteOlderThan(timestamp)
            deleteExpiredMedia()
        }
    }

    private suspend fun deleteExpiredMedia() {
        // The temp directory is created if missing; the method returns early when filesDir or
        // listFiles gives null.
        val tempDirectory = ChatSdk.application.filesDir?.let { filesDir ->
            File(filesDir, "temp_chat_media").apply { mkdirs() }
        }
        val tempFiles = tempDirectory?.listFiles()?.toList() ?: return
        // The remaining failed-message rows are loaded once and reused for every file.
        val failedMessages = chatDao?.count()
        tempFiles.forEach { file ->
            val path = file.path
            // Checking if the temp file is associated with a failed message
            val isFileAssociated = failedMessages?.any { data ->
                val messageData = ChatCoreHelpers.fromJsonString(
                    MediaMessageQueueData::class.java,
                    data.message
                )
                messageData?.mediaUri?.let { Uri.parse(it).path } == Uri.parse(path).path
            } ?: false
            if (!isFileAssociated) file.delete()
        }
    }

    /**
     * sendMultiMessage
     * function to manage user message send request
     * @param messages
     * @param conversationId
     */
    fun sendMultiMessage(
        messages: MutableList<TextBubbleData>,
        conversationId: String,
        failedMessage: TextBubbleData?
    ) {
        // The caller's list is changed in place, and the failed message is sent last.
        failedMessage?.let { failedMsg -> messages.add(failedMsg) }
        // A bubble with null text is sent as an empty string; a reply gets a ParentMessageRequest
        // built from its internal message id.
        val sendMessageRequests = messages.map { msg ->
            SendMessageRequest(
                conversationId, msg.text.text ?: "",
                msg.messageId,
                msg.replyData?.internalMessageId?.let { ParentMessageRequest(it) }
            )
        }
        multiMessageLiveData.postValue(messages to ChatCoreBaseResponse.loading())
        sendJob = coroutineScope.launch(Dispatchers.IO + SendMultiFailedErrorHandler(
            this,
            messages
        )) {
            try {
                val response =
                    executeApiCall { sendMultiMessageResponse(conversationId, sendMessageRequests) }
                ErrorLogger.logResponseError(response)
                multiMessageLiveData.postValue(messages to response)
                // Only ids echoed back by the server are cleared, and false means only the
                // database row is removed while the in-memory store is left alone.
                if (response.body?.success == true) {
                    response.body?.messages?.forEach { message ->
                        deleteFailedMessage(message.messageId, false)
                    }
                }
            } catch (e: Exception) {
                // The exception is turned into an error response and posted, so observers always
                // leave the loading state.
                multiMessageLiveData.postValue(messages to e.errorResponse())
                ErrorLogger.logApiError(ApiConstants.userSendMultipleMessages(), e)
            }
        }
    }

    /**
     * sendLocationMessage
     * function to manage user location message send request
     * @param sendMessageQueueData
     * @param issueId
     * @return Boolean
     */
    internal suspend fun sendLocationMessage(
        sendMessageQueueData: SendMessageQueueData,
        issueId: String
    ): Boolean {
        // Returns false without any network call when the payload is not location data or has no
        // message id; otherwise returns true once a response, even an error one, is posted.
        val locationQueueMessage = sendMessageQueueData.message as? LocationMessageQueueData
        val internalId = sendMessageQueueData.messageId
        if (locationQueueMessage == null || internalId == null) return false
        val response = executeApiCall {
            sendLocationMessageResponse(
                issueId,
                locationQueueMessage,
                internalId,
                sendMessageQueueData
            )
        }
        ErrorLogger.logResponseError(response)
        // The response is cast to the non-null response type the LiveData expects.
        sendMessageLiveData.postValue(sendMessageQueueData.messageId to response as ChatCoreBaseResponse<SendMessageResponse>)
        return true
    }

    /**
     * Builds the upload completion request of a media message; empty when its key or content type is unknown
     */
    fun getCompleteUploadedFileList(
        items: List<String>?,
        conversationId: String?,
        messageId: String?,
        mediaMessageQueueData: MediaMessageQueueData,
        fileName: String?,
        parentMessageId: String?,
        index: Int?
    ): ArrayList<CompleteUploadedFile> {
        // The result holds at most one element.
        val completeUploadedFiles = ArrayList<CompleteUploadedFile>()
        val metadata = mediaMessageQueueData.metadata
        val key = mediaMessageQueueData.key
        val contentType = mediaMessageQueueData.contentType
        // The content type string is mapped to its SupportedContentTypes code; an unknown type
        // gives null and therefore an empty list.
        val code = SupportedContentTypes.values().firstOrNull { it.value == contentType }?.code
        if (key != null && code != null) {
            // Only image and video carry the metadata object; for an audio file mediaMetaData and
            // videoAttributes are null and audioAttributes holds the duration.
            val mediaMetaData =
                if (code == SupportedContentTypes.IMAGE.code || code == SupportedContentTypes.VIDEO.code) {
                    mediaMessageQueueData.metadata
                } else {
                    null
                }
            val audioAttributes = if (code == SupportedContentTypes.AUDIO.code) {
                AudioAttributes(mediaMessageQueueData.metadata?.duration)
            } else {
                null
            }
            val videoAttributes = if (code == SupportedContentTypes.VIDEO.code) {
                AudioAttributes(mediaMessageQueueData.metadata?.duration)
            } else {
                null
            }
            val parentMessageRequest = parentMessageId?.let { ParentMessageRequest(it) }
            // Missing metadata sends width and height as 0.
            completeUploadedFiles.add(
                CompleteUploadedFile(
                    conversationId,
                    fileName,
                    key,
                    mediaMessageQueueData.caption,
                    metadata?.width ?: 0,
                    metadata?.height ?: 0,
                    messageId,
                    items,
                    code,
                    mediaMetaData,
                    parentMessageRequest,
                    audioAttributes,
                    videoAttributes,
                    index
                )
            )
        }
        return completeUploadedFiles
    }

    /**
     * ziaSubmitRequest
     * function to manage zia submit request
     * @param request
     */
    private fun ziaSubmitRequest(request: ZiaSubmitRequest) {
        // Loading is posted under the request's message id before the launch, so the result can
        // replace it under the same key.
        val internalId = request.messageId
        ziaSubmitLiveData.postValue(internalId to ChatCoreBaseResponse.loading())
        // The handler receives the context key, this repo and the request for reporting failures
        // of submitZiaRequest.
        coroutineScope.launch(Dispatchers.IO + ZiaSubmitExceptionHandler(CoroutineExceptionHandler.Key, this, request)) {
            submitZiaRequest(request)
        }
    }

    /**
     * submitFeedback
     * function to manage feedback submit request to be send to server
     * @param submitCSATResponse: SubmitCSAT
     */
    fun submitFeedback(
        submitCSATResponse: SubmitCSAT
    ) {
        // Set with .value, so this must be called on the main thread.
        csatLiveData.value = ChatCoreBaseResponse.loading()
        coroutineScope.launch(Dispatchers.IO + SubmitCsatErrorHandler(this)) {
            try {
                val response = executeApiCall { submitFeedbackResponse(submitCSATResponse) }
                ErrorLogger.logResponseError(response)
                csatLiveData.postValue(response)
            } catch (e: Exception) {
                // Unlike the other requests, the failure is posted as an internal error carrying
                // the exception text.
                csatLiveData.postValue(ChatCoreBaseResponse.internalError(e.toString()))
                ErrorLogger.logApiError(ApiConstants.submitCSAT(), e)
            }

        }
    }

    /**
     * sendEventsToServer
     * function manage event send to server
     * @param conversationId
     * @param conversationEventMap
     */
    fun sendEventsToServer(conversationId: String, conversationEventMap: HashMap<String, Any?>) {
        // The whole event map is wrapped as the single entry for this conversation id before
        // sending.
        val finalsMap = HashMap<String, Map<String, List<String>>>().apply {
            put(conversationId, conversationEventMap as Map<String, List<String>>)
        }
        coroutineScope.launch(Dispatchers.IO + EventReceiptExceptionHandler(CoroutineExceptionHandler.Key)) {
            sendEventsToServerBody(finalsMap)
        }
    }

    /**
     * saveFailedMessage
     * function to manage storage of failed message in local database
     * @param sendMessageQueueData
     * @param conversationId
     */
    fun saveFailedMessage(
        sendMessageQueueData: SendMessageQueueData,
        clientId: Int,
        conversationId: String,
        userId: String,
    ) {
        // Missing versions are stored as 1; the timestamp is the save time that
        // deleteExpiredFailedMessage compares against.
        coroutineScope.launch(Dispatchers.IO) {
            chatDao?.insert(
                FailedMessageEntity(
                    userId = userId,
                    conversationId = conversationId,
                    clientId = clientId,
                    message = ChatCoreHelpers.toJsonString(sendMessageQueueData),
                    messageId = sendMessageQueueData.messageId,
                    version = sendMessageQueueData.version ?: 1,
                    message_type = sendMessageQueueData.message_type,
                    timestamp = System.currentTimeMillis()
                )
            )
        }
    }

    companion object {}

    /**
     * Returns the result instead of posting it; any exception becomes an error response, so
     * callers never see a throw.
     */
    suspend fun callGetPubSubConfig(): ChatCoreBaseResponse<PubSubConfigResponse> {
        return try {
            val response = executeApiCall { ServiceExtensions.getPubSubConfig(chatCoreApiService) }
            ErrorLogger.logResponseError(response)
            response
        } catch (e: Exception) {
            ErrorLogger.logApiError(ApiConstants.getPubSubConfig(), e)
            e.errorResponse()
        }
    }

    /**
     * A null id is a no-op; the database delete runs asynchronously on IO while removeMessage runs
     * right away on the caller's thread.
     */
    internal fun deleteFailedMessage(messageId: String?, shouldCallDeleteMessage: Boolean) {
        messageId ?: return
        coroutineScope.launch(Dispatchers.IO) { chatDao?.deleteMessage(messageId) }
        if (shouldCallDeleteMessage) removeMessage(messageId)
    }

    /**
     * Builds the start-session request inside the API call and returns the result; exceptions are
     * logged and converted, never thrown.
     */
    suspend fun callGetOrCreateIssue(
        payloadToken: String?,
        issueMetaData: IssueMetaData,
        action: SupportedActionTypes?
    ): ChatCoreBaseResponse<StartSessionResponse?> {
        try {
            val response = executeApiCall {
                val startSessionRequest = StartSessionRequest(
                    payloadToken,
                    issueMetaData,
                    action
                )
                chatCoreApiService.getOrCreateIssue(
                    ApiConstants.getOrCreateIssue(),
                    startSessionRequest
                )
            }
            ErrorLogger.logResponseError(response)
            return response
        } catch (e: Exception) {
            ErrorLogger.logApiError(ApiConstants.getOrCreateIssue(), e)
            return e.errorResponse()
        }
    }

    /**
     * Caches only list snippets that declare a collapsedCount. For example, a snippet at index 2
     * with no id is stored under key "2". A snippet whose id is an empty string is skipped, and
     * later snippets with the same key replace earlier ones.
     */
    fun cacheExpandCollapseData(
        it: List<SnippetResponseData>?,
        ownerData: OwnerData
    ) {
        it?.forEachIndexed { index, snippetResponseData ->
            if (snippetResponseData.snippetData is SnippetItemListResponse<*>) {
                snippetResponseData.layoutData?.collapsedCount?.let {
                    val key = snippetResponseData.id ?: "$index"
                    if (key.isNotEmpty()) {
                        expandCollapseMap[key] =
                            ExpandCollapseChatWindowData(ownerData, snippetResponseData)
                    }
                }
            }
        }
    }

    /**
     * Same pattern as callGetPubSubConfig: log response errors, turn exceptions into error
     * responses.
     */
    internal suspend fun callGetAppConfig(): ChatCoreBaseResponse<AppConfigResponse?> {
        try {
            val response = executeApiCall { ServiceExtensions.getAppConfig(chatCoreApiService) }
            ErrorLogger.logResponseError(response)
            return response
        } catch (e: Exception) {
            ErrorLogger.logApiError(ApiConstants.getAppConfig(), e)
            return e.errorResponse()
        }
    }

    internal suspend fun callGetFeedbackPageConfig(): ChatCoreBaseResponse<DeferredAppConfig?> {
        try {
            val response = executeApiCall {
                chatCoreApiService.getDeferredAppConfig(ApiConstants.getFeedbackAppConfig())
            }
            ErrorLogger.logResponseError(response)
            return response
        } catch (e: Exception) {
            ErrorLogger.logApiError(ApiConstants.getFeedbackAppConfig(), e)
            return e.errorResponse()
        }
    }

    internal suspend fun callGetMessages(
        clientId: Int,
        conversationId: String,
        older: Boolean,
        internalMessageId: String?
    ): ChatCoreBaseResponse<GetMessageResponse?> {
        // Loading is posted under the same older flag that the result will carry.
        messagesLiveData.postValue(older to ChatCoreBaseResponse.loading())
        return try {
            val response = executeApiCall {
                chatCoreApiService.getMessages(
                    ApiConstants.getOldMessages(),
                    clientId,
                    older,
                    internalMessageId,
                    conversationId
                )
            }
            ErrorLogger.logResponseError(response)
            messagesLiveData.postValue(older to response as ChatCoreBaseResponse<GetMessageResponse>)
            // Pagination is updated after the result is posted and only on success paths; the
            // catch branch leaves it unchanged.
            updatePaginationState(response, older)
            response
        } catch (e: Exception) {
            val response = e.errorResponse<GetMessageResponse>()
            messagesLiveData.postValue(older to response)
            ErrorLogger.logApiError(ApiConstants.getOldMessages(), e)
            response
        }
    }

    private fun updatePaginationState(
        response: ChatCoreBaseResponse<GetMessageResponse?>,
        isPubSubReconnect: Boolean
    ) {
        // When the flag is true, a page with hasMore and first message id m1 sets pagination to
        // true to m1, and any other page resets it to false to null. When the flag is false, only
        // lastMessageId moves to the page's last message id.
        if (isPubSubReconnect) {
            pagination = if (response.body?.hasMore == true) {
                val firstMessageOnScreenId = response.body?.messages?.getOrNull(0)?.internalMessageId
                true to firstMessageOnScreenId
            } else {
                false to null
            }
        } else {
            val lastMessageId = response.body?.messages?.lastOrNull()?.internalMessageId
            if (lastMessageId != null) {
                this@ChatSDKMainActivityRepo.lastMessageId = lastMessageId
            }
        }
    }

    internal suspend fun callGetPollMessages(
        issueId: String,
        lastMessageOnScreenId: String?,
        clientId: Int
    ): ChatCoreBaseResponse<GetMessageResponse?> {
        messagesLiveData.postValue(false to ChatCoreBaseResponse.loading())
        return try {
            val response = executeApiCall {
                getPollMessagesCall(
                    lastMessageOnScreenId, clientId, issueId
                )
            }
            ErrorLogger.logResponseError(response)
            // A poll without a last-on-screen id is treated as a reconnect and drives the
            // pagination branch; the catch path always posts false.
            val isPubSubReconnect = lastMessageOnScreenId == null
            messagesLiveData.postValue(isPubSubReconnect to response)
            updatePaginationState(response, lastMessageOnScreenId == null)
            response
        } catch (e: Exception) {
            val response = e.errorResponse<GetMessageResponse>()
            messagesLiveData.postValue(false to response)
            ErrorLogger.logApiError(ApiConstants.pollMessages(), e)
            response
        }
    }

    /**
     * Implements ChatMessageSource by forwarding to the media download helper.
     */
    override suspend fun downloadFile(path: String): ChatCoreBaseResponse<ResponseBody>? {
        return mediaDownloadHelper.downloadFile(path)
    }

    /**
     * Loading is set with .value under the message id, so this must be called on the main thread;
     * the result or error is later posted under the same id.
     */
    fun refreshMediaUrlForMessageId(conversationId: String, internalMessageId: String) {
        mediaUrlLiveData.value = internalMessageId to ChatCoreBaseResponse.loading()
        coroutineScope.launch(
            Dispatchers.IO + MediaUrlErrorHandler(this, internalMessageId)
        ) {
            try {
                val response =
                    executeApiCall { getMediaUrlCall(conversationId, internalMessageId) }
                ErrorLogger.logResponseError(response)
                mediaUrlLiveData.postValue(internalMessageId to response)
            } catch (e: Exception) {
                mediaUrlLiveData.postValue(
                    internalMessageId to
                            e.errorResponse()
                )
                ErrorLogger.logApiError(ApiConstants.mediaGetUrl(), e)
            }
        }
    }

    /**
     * First asks for the issue without an action. Only if that succeeds but returns no session is
     * a second call made for the same issue id with the create action, and its result is returned
     * as is. A failed first call is returned unchanged.
     */
    internal suspend fun getSessionFromGetOrCreateIssue(
        payloadToken: String?,
        issueId: String?
    ): ChatCoreBaseResponse<StartSessionResponse?> {
        val actionData1 = IssueMetaData(issueId)
        var response1 = callGetOrCreateIssue(payloadToken, actionData1, null)
        if (response1.status == ChatCoreApiStatus.SUCCESS && response1.body?.session == null) {
            val actionData2 = IssueMetaData(issueId)
            response1 = callGetOrCreateIssue(payloadToken, actionData2, SupportedActionTypes.create)
        }
        return response1
    }

}
