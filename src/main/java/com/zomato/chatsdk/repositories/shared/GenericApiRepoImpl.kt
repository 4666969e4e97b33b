/*
 * Turns a form's request action into a dynamic API call, picking the endpoint by whether the
 * action carries a body.
 */
package com.zomato.chatsdk.repositories.shared

import com.zomato.chatsdk.chatcorekit.network.response.DynamicRequestResponse
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.network.service.ChatCoreApiService
import retrofit2.Response

class GenericApiRepoImpl(private val chatCoreApiService: ChatCoreApiService) {

    suspend fun callDynamicRequest(
        requestActionContent: RequestActionContent
    ): Response<DynamicRequestResponse>? {
        // An action without a URL sends nothing and returns null, so a null result can mean no
        // request was made.
        val url = requestActionContent.url ?: return null
        // Requests without a body are sent with their params only
        return if (requestActionContent.body == null) {
            // Missing params are sent as an empty map instead of failing.
            chatCoreApiService.dynamicRequest(url, requestActionContent.params ?: HashMap())
        } else {
            chatCoreApiService.dynamicRequestWithBody(
                url,
                requestActionContent.params ?: HashMap(),
                requestActionContent.body ?: HashMap()
            )
        }
    }
}
