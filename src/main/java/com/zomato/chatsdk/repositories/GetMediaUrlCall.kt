/*
 * Builds the media URL endpoint path and asks the chat core API service for the URL of one
 * message's media in a conversation. It returns the raw Retrofit response, so the caller must
 * check whether the call succeeded.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.MediaUrlResponse
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import retrofit2.Response

suspend fun ChatSDKMainActivityRepo.getMediaUrlCall(
    conversationId: String,
    internalMessageId: String
): Response<MediaUrlResponse> {
    // The endpoint is prefixed with the base URL unless that is empty
    val prefix = ApiConstants.baseUrl
    // With prefix "api" this gives "api/user/media/getUrl". Slashes are not trimmed, so a prefix
    // ending in "/" produces a double slash.
    val url = if (prefix == "") "user/media/getUrl" else arrayOf(prefix, "user/media/getUrl").joinToString("/")
    return chatCoreApiService.getMediaUrl(
        urlString = url,
        conversationId = conversationId,
        messageId = internalMessageId
    )
}
