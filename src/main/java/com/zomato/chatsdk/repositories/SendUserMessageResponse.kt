/*
 * Builds a plain text SendMessageRequest from a queued message and sends it through
 * chatCoreApiService.sendMessage, returning the raw Retrofit Response with errors left to the
 * caller.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.request.ParentMessageRequest
import com.zomato.chatsdk.chatcorekit.network.request.SendMessageRequest
import com.zomato.chatsdk.chatcorekit.network.response.SendMessageResponse
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import retrofit2.Response

/**
 * The reply parent is set only when the reply has an internalMessageId. Metadata must be a HashMap
 * or null for the cast to succeed. The message type and coordinates are skipped through named
 * arguments, so the request's default values apply.
 */
internal suspend fun ChatSDKMainActivityRepo.sendUserMessageResponse(
    conversationId: String,
    message: String,
    mID: String,
    sendMessageQueueData: SendMessageQueueData
): Response<SendMessageResponse?> =
    chatCoreApiService.sendMessage(
        SendMessageRequest(
            conversationId,
            message,
            mID,
            sendMessageQueueData.replyMessage?.internalMessageId?.let { ParentMessageRequest(it) },
            pillId = sendMessageQueueData.pillId,
            metadata = sendMessageQueueData.metadata as HashMap<String, Any?>?,
            clientId = sendMessageQueueData.sendingMessageClientInfo?.clientId
        )
    )
