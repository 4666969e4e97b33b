package com.zomato.chatsdk.repositories.shared

import com.google.android.exoplayer2.upstream.cache.i
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.network.service.ServiceExtensions
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import java.util.Locale

class GenericApiRepoImpl(val chatCoreApiService: ServiceExtensions) {

    suspend fun callDynamicRequest(content: RequestActionContent): Pair<RequestActionContent, ChatCoreBaseResponse<*>>? {
        val chatCoreState = ChatCoreState
        val call = content.requestType
        val url = content.url
        // Returns null without making any call when the request type or the url is missing.
        if (call != null && url != null) {
            return try {
                // Matching is case-insensitive, so "get" also works. Any other type throws and is
                // caught below, giving a paired error response.
                val response = when (call.uppercase(Locale.getDefault())) {
                    "GET" -> ChatCoreBaseResponse.executeCall({ chatCoreApiService.callGet(url, content) }, 3)
                    "POST" -> ChatCoreBaseResponse.executeCall({ chatCoreApiService.callPost(url, content) }, 3)
                    else -> throw Exception("Invalid request type")
                }
                ErrorLogger.logResponse(response)
                Pair(content, response)
            } catch (e: Exception) {
                ErrorLogger.logException(url, e)
                // The original content is paired with the result in both paths, so callers can
                // tell which request it belongs to.
                Pair(content, i.g(e, ChatCoreBaseResponse.Companion))
            }
        } else {
            return null
        }
    }
}
