/*
 * Builds the poll messages endpoint path and asks the chat core API service for a conversation's
 * messages relative to a pivot message. It returns the raw Retrofit response for the caller to
 * inspect.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.GetMessageResponse
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import retrofit2.Response

suspend fun ChatSDKMainActivityRepo.getPollMessagesCall(
    internalMessageId: String?,
    clientId: Int,
    conversationId: String
): Response<GetMessageResponse> {
    // The endpoint is prefixed with the base URL unless that is empty
    val prefix = ApiConstants.baseUrl
    val url = if (prefix == "") "user/users/pollmessages" else arrayOf(prefix, "user/users/pollmessages").joinToString("/")

    // A null internalMessageId sets firstcall to true and sends a null pivot; any id sets
    // firstcall to false. clientId is passed through as max_messages.
    return chatCoreApiService.getPollMessages(
        urlString = url,
        max_messages = clientId,
        firstcall = internalMessageId == null,
        pivot_message_id = internalMessageId,
        conversationId = conversationId
    )
}
