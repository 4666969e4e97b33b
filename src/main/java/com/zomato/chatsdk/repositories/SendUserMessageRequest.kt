/*
 * Sends one queued user message by its message_type. Text goes out in a single send call, media is
 * uploaded and then either completed or submitted as a Zia request when it answers a parent
 * message, Zia answers are submitted with their parent id, and locations go through
 * sendLocationMessage. Text, media and internal-error results are posted to sendMessageLiveData,
 * keyed by the queue item's messageId. A confirmed send clears the item's failed-message record
 * through deleteFailedMessage. An exception reaching the single catch becomes an error response
 * that is posted and logged against the send-message path.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.helpers.MediaUploadedData
import com.zomato.chatsdk.chatcorekit.network.request.CompleteUploadedFile
import com.zomato.chatsdk.chatcorekit.network.request.MediaFile
import com.zomato.chatsdk.chatcorekit.network.request.ZiaSubmitQuestionMessage
import com.zomato.chatsdk.chatcorekit.network.request.ZiaSubmitRequest
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.CompleteUploadResponse
import com.zomato.chatsdk.chatcorekit.network.response.SendMessageResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiPaths
import com.zomato.chatsdk.repositories.data.MediaMessageQueueData
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import com.zomato.chatsdk.repositories.data.TextMessageQueueData
import com.zomato.chatsdk.repositories.data.ZiaMessageQueueData
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import com.zomato.ui.atomiclib.utils.ListUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive

/**
 * The caller must pass the conversation id separately, because the queue item does not carry it
 * into the requests built here.
 */
internal suspend fun ChatSDKMainActivityRepo.sendUserMessageRequest(
    sendMessageQueueData: SendMessageQueueData,
    conversationId: String,
) {
    // The local scope gives the media branch a Job and a CoroutineScope that belong to this call,
    // and handleUploadResult later checks whether that scope is still active.
    coroutineScope {
        try {
            // Only these four type strings are handled. Any other value, including null, falls
            // through to sendInternalError.
            when (sendMessageQueueData.message_type) {
                "text_message" -> {
                    val sendText = (sendMessageQueueData.message as? TextMessageQueueData)?.text
                    val messageId = sendMessageQueueData.messageId
                    // When either the text or the id is missing, no request is made and nothing is
                    // posted, so observers get no result for this item.
                    if (sendText != null && messageId != null) {
                        val response = ChatSDKBaseRepo.executeApiCall {
                            sendUserMessageResponse(
                                conversationId,
                                sendText,
                                messageId,
                                sendMessageQueueData,
                            )
                        }
                        ErrorLogger.logResponse(response)
                        // The response is posted whether it succeeded or not; the cast only fixes
                        // its generic type for the LiveData pair.
                        sendMessageLiveData.postValue(Pair(sendMessageQueueData.messageId, response as ChatCoreBaseResponse<SendMessageResponse>))
                        // Only a body whose success is true clears the failed record; a false,
                        // null or non-SendMessageResponse body keeps it.
                        if ((response.body as? SendMessageResponse)?.success == true) {
                            deleteFailedMessage(sendMessageQueueData.messageId,false)
                        }
                    }
                }
                "media_message" -> {
                    val mediaQueueData = sendMessageQueueData.message as? MediaMessageQueueData

                    // The list holds at most one file. It stays empty when the key or content type
                    // is missing, and then handleUploadResult reports an error only if the upload
                    // result's size is not zero.
                    val listMediaObjects = arrayListOf<MediaFile>()
                    mediaQueueData?.let {
                        if (mediaQueueData.key != null && mediaQueueData.contentType != null) {
                            val mediaFile = MediaFile(
                                mediaQueueData.key,
                                mediaQueueData.contentType
                            )
                            mediaFile.mediaUri = mediaQueueData.mediaUri
                            listMediaObjects.add(mediaFile)
                        }
                    }
                    // The upload runs under this coroutine's own job, not the shared sendJob field,
                    // which may still be unset or already hold a newer send.
                    val response = coroutineContext[Job]?.let {
                        // When the context has no Job, response stays null, and handleUploadResult
                        // treats that as a size mismatch and posts an internal error.
                        chatSessionHelper.uploadMedia(
                            it,
                            this,
                            listMediaObjects
                        )
                    }
                    handleUploadResult(this, sendMessageQueueData, mediaQueueData, listMediaObjects, response, conversationId)
                }
                "zia_message" -> {
                    val mediaQueueData = sendMessageQueueData.message as? ZiaMessageQueueData
                    mediaQueueData?.let {
                        val parentId = mediaQueueData.associatedParentMessageId
                        // Without a parent id the Zia answer is neither submitted nor reported
                        // here.
                        parentId?.let {
                            // A missing id is sent as an empty string instead of skipping the
                            // request as the text branch does.
                            val messageId = sendMessageQueueData.messageId.orEmpty()
                            val internalMessageId = ZiaSubmitQuestionMessage(parentId)
                            val data = mediaQueueData.ziaOptionData
                            val itemSelectionV2Input = mediaQueueData.itemSelectionV2Input
                            submitZiaRequest(
                                ZiaSubmitRequest(
                                    null,
                                    "text_message",
                                    conversationId,
                                    mediaQueueData.text,
                                    internalMessageId,
                                    messageId,
                                    data,
                                    itemSelectionV2Input
                                )
                            )
                        }
                    }
                }
                "location" -> {
                    // Success handling belongs to sendLocationMessage; here only a true result
                    // clears the failed record.
                    val messageSent = sendLocationMessage(sendMessageQueueData, conversationId)
                    if (messageSent){
                        deleteFailedMessage(sendMessageQueueData.messageId,false)
                    }
                }
                else -> {
                    // invalid message type
                    sendInternalError(sendMessageQueueData)
                }
            }
        } catch (e: Exception) {
            // Any exception from the branches above, including one thrown inside
            // handleCompleteUploadResponse, ends here and is posted as an error for the same
            // messageId.
            val errorResponse: ChatCoreBaseResponse<SendMessageResponse> = e.errorResponse()
            sendMessageLiveData.postValue(Pair(sendMessageQueueData.messageId, errorResponse))
            // Endpoint path, prefixed when a base path is configured
            val url = "user/users/sendMessage"
            val prefix = ChatApiPaths.pathPrefix
            // With a configured prefix such as "api" the logged path becomes
            // "api/user/users/sendMessage"; otherwise the bare path is used.
            ErrorLogger.logException(if (prefix != "") arrayOf(prefix, url).joinToString("/") else url, e)
        }
    }
}

/**
 * Posts a fixed internal-error response for the item's messageId. It serves unknown message types,
 * failed upload checks and a failed completion.
 */
private fun ChatSDKMainActivityRepo.sendInternalError(sendMessageQueueData: SendMessageQueueData){
    val errorResponse: ChatCoreBaseResponse<SendMessageResponse> = ChatCoreBaseResponse.internalError("Internal Error")
    sendMessageLiveData.postValue(Pair(sendMessageQueueData.messageId, errorResponse))
}

private suspend fun ChatSDKMainActivityRepo.handleUploadResult(scope: CoroutineScope,
                                                       sendMessageQueueData: SendMessageQueueData,
                                                       mediaQueueData: MediaMessageQueueData?,
                                                       listMediaObjects: ArrayList<MediaFile>,
                                                       response: List<MediaUploadedData?>?,
                                                       conversationId: String) {
    // Edge cases
    if (response?.size != listMediaObjects.size || !scope.isActive || sendMessageQueueData.messageId == null || mediaQueueData == null) {
        // For example, one file queued but a null or empty upload result gives sizes 1 and 0, so
        // an error is posted and nothing is completed. A cancelled scope, a missing messageId or
        // missing media data also stop here.
        sendInternalError(sendMessageQueueData)
        return
    }
    //Complete upload
    //Create bluePrint for complete upload

    val completeUploadApiBluePrintRequest =
        buildCompleteUploadedFile(
            context=this,
            parts = ListUtils2.safeGet(0, response)?.uploadedParts
                ?: emptyList(),
            messageId = sendMessageQueueData.messageId,
            uploadId = ListUtils2.safeGet(0, response)?.uploadId
                ?: "",
            mediaData = mediaQueueData,
            conversationId = conversationId,
            pillId = sendMessageQueueData.pillId,
            replyMessageId = (sendMessageQueueData.replyMessage)?.internalMessageId
        )
    // A non-empty parent id turns the finished upload into a Zia submission of type "media";
    // otherwise the upload is completed through the complete-upload API.
    val unAcknowledgedMessageId = mediaQueueData.associatedParentMessageId
    if (!unAcknowledgedMessageId.isNullOrEmpty()) {
        val internalMessageId = ZiaSubmitQuestionMessage(unAcknowledgedMessageId)
        submitZiaRequest(
            ZiaSubmitRequest(
                completeUploadApiBluePrintRequest,
                "media",
                conversationId,
                null,
                internalMessageId,
                sendMessageQueueData.messageId,
                null,
                null
            )
        )
    } else {
        // This completion result is posted by handleCompleteUploadResponse, whereas the Zia path
        // posts nothing from this function.
        val completeUploadResponse =
            ChatSDKBaseRepo.executeApiCall { completeUpload(sendMessageQueueData, completeUploadApiBluePrintRequest) }
        handleCompleteUploadResponse(sendMessageQueueData, completeUploadResponse)
    }
}

/**
 * Turns a complete-upload response into the same SendMessageResponse shape that the text branch
 * posts, so observers of sendMessageLiveData handle both alike.
 */
private suspend fun ChatSDKMainActivityRepo.handleCompleteUploadResponse(
    sendMessageQueueData: SendMessageQueueData,
    response: ChatCoreBaseResponse<CompleteUploadResponse>
) {
    ErrorLogger.logResponse(response)
    val completeUploadResponse: CompleteUploadResponse? = response.body

    // Only the first file decides success. An empty files list makes get(0) throw, and that
    // exception reaches the catch in sendUserMessageRequest.
    val queueResponse  = completeUploadResponse?.files?.get(0)

    if (queueResponse?.success == true) {
        // The internal id, timestamp and message are taken from the first file, and the session
        // from the body. Success is fixed to true because the first file's check above has already
        // passed.
        val responseData =
            response.body?.let { body ->
                SendMessageResponse(
                    true,
                    body.files?.let { f ->
                        ListUtils2.safeGet(0, f)?.internalMessageId
                    },
                    body.session,
                    body.files?.let { f ->
                        ListUtils2.safeGet(0, f)?.timestamp
                    },
                    body.files?.let { f ->
                        ListUtils2.safeGet(0, f)?.message
                    }
                )
            }
        // The posted response keeps the original metaData but replaces the status with SUCCESS and
        // leaves the error slot null.
        sendMessageLiveData.postValue(
            Pair(
                sendMessageQueueData.messageId,
                ChatCoreBaseResponse(
                    ChatCoreApiStatus.SUCCESS,
                    responseData,
                    null,
                    response.metaData
                )
            )
        )
        // The first uploaded file is also published on its own, apart from the send result.
        uploadedFileLiveData.postValue(completeUploadResponse?.files?.let { f -> ListUtils2.safeGet(0, f) })
        deleteFailedMessage(sendMessageQueueData.messageId,false)
    } else {
        sendInternalError(sendMessageQueueData)
    }
}

/**
 * Completion request of an uploaded media message: the uploaded parts and upload id, with the
 * reply as parent message and the pill id as index.
 */
private fun buildCompleteUploadedFile(
    context: ChatSDKMainActivityRepo,
    parts: List<String>,
    messageId: String?,
    uploadId: String,
    mediaData: MediaMessageQueueData,
    conversationId: String,
    pillId: Int?,
    replyMessageId: String?
): List<CompleteUploadedFile> =
    context.getCompleteUploadedFileList(parts, conversationId, messageId, mediaData, uploadId, replyMessageId, pillId)

/**
 * Calls completeUploadAPIResponse with this repo as its context, so the caller can wrap the call
 * in executeApiCall.
 */
private suspend fun ChatSDKMainActivityRepo.completeUpload(
    sendMessageQueueData: SendMessageQueueData,
    files: List<CompleteUploadedFile>
) = completeUploadAPIResponse(this, files, sendMessageQueueData)
