/*
 * Builds a "location" SendMessageRequest from queued location data and sends it through
 * chatCoreApiService.sendMessage, returning the raw Retrofit Response. Nothing is caught here, so
 * the HTTP status and any exceptions are left to the caller.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.request.ParentMessageRequest
import com.zomato.chatsdk.chatcorekit.network.request.SendMessageRequest
import com.zomato.chatsdk.chatcorekit.network.response.SendMessageResponse
import com.zomato.chatsdk.repositories.data.LocationMessageQueueData
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import retrofit2.Response

/**
 * A null caption is sent as an empty string. The parent reference is set only when the reply
 * message has an internalMessageId, and clientId stays null when there is no client info.
 */
internal suspend fun ChatSDKMainActivityRepo.sendLocationMessageResponse(
    conversationId: String,
    message: LocationMessageQueueData,
    mID: String,
    sendMessageQueueData: SendMessageQueueData
): Response<SendMessageResponse?> =
    chatCoreApiService.sendMessage(
        SendMessageRequest(
            conversationId,
            message.caption ?: "",
            mID,
            sendMessageQueueData.replyMessage?.internalMessageId?.let { ParentMessageRequest(it) },
            "location",
            message.latitude,
            message.longitude,
            sendMessageQueueData.pillId,
            clientId = sendMessageQueueData.sendingMessageClientInfo?.clientId,
        )
    )
