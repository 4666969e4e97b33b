package com.zomato.chatsdk.repositories.data

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent

/**
 * A server-requested call in flight: what was asked, the latest state of its response and where
 * in the UI it started. Each new state is posted as a copy with a new response.
 */
data class RequestAction(
    val content: RequestActionContent,
    val response: ChatCoreBaseResponse<*>,
    val actionOrigin: ActionOrigin,
) {
    val actionContent: RequestActionContent
        get() = content

    val actionResponse: ChatCoreBaseResponse<*>
        get() = response
}
