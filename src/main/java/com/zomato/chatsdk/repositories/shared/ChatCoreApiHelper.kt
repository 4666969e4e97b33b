package com.zomato.chatsdk.repositories.shared

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.DynamicRequestResponse
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.network.service.ChatCoreApiService
import com.zomato.chatsdk.utils.helpers.ErrorLogger

/**
 * Makes the requests that the server asks for through request actions.
 */
class ChatCoreApiHelper(chatCoreApiService: ChatCoreApiService) {

    private val genericApiRepo = GenericApiRepoImpl(chatCoreApiService)

    /**
     * The content paired with the response; null when the content has no url. Each call is tried
     * up to three times.
     */
    suspend fun callDynamicAction(
        content: RequestActionContent,
    ): Pair<RequestActionContent, ChatCoreBaseResponse<DynamicRequestResponse>>? {
        content.url ?: return null
        val response = ChatCoreBaseResponse.baseResponseTypeConverterWithRetry(
            { genericApiRepo.callDynamicRequest(content) ?: throw IllegalStateException("No url") },
            3,
        )
        ErrorLogger.logResponse(response)
        return content to response
    }
}
