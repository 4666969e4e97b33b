/*
 * Sends several SendMessageRequests for one conversation to the sendMessages endpoint in a single
 * MultiMessageRequest, returning the raw Retrofit Response.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.request.MultiMessageRequest
import com.zomato.chatsdk.chatcorekit.network.request.SendMessageRequest
import com.zomato.chatsdk.chatcorekit.network.response.MultiMessageResponse
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import retrofit2.Response

internal suspend fun ChatSDKMainActivityRepo.sendMultiMessageResponse(
    conversationId: String,
    sendMessageRequests: List<SendMessageRequest>
): Response<MultiMessageResponse> {
    // The endpoint is joined onto the configured prefix, when one is set
    val prefix = ApiConstants.urlPrefix
    // A prefix of "api" gives "api/user/users/sendMessages"; an empty prefix leaves the bare path.
    val url = if (prefix != "") arrayOf(prefix, "user/users/sendMessages").joinToString("/") else "user/users/sendMessages"
    // There is no try/catch here, so network exceptions reach the caller.
    return chatCoreApiService.sendMultiMessage(
        url,
        MultiMessageRequest(conversationId, sendMessageRequests)
    )
}
