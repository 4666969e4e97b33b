package com.zomato.chatsdk.init

import com.zomato.chatsdk.chatcorekit.init.ChatSdkFetchPayloadTokenData
import java.io.Serializable

/**
 * Implemented by the host app: turns the payload args a chat was opened with into a payload
 * token.
 */
interface SerializableDispatcher {
    suspend fun fetchPayloadToken(additionalParams: Serializable?): ChatSdkFetchPayloadTokenData
}
