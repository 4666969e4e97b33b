/*
 * Fetches a payload token for the chat SDK, choosing the backend endpoint from the flowType entry
 * of the caller's parameters. A non-empty flowType other than support goes either to the AI bot
 * helper or to the rider-chat endpoint. A support or empty flowType tries one endpoint first and
 * falls back to a gateway endpoint when that returns no token. The class also exposes the fallback
 * handler and the error-state mapper singletons.
 */
package com.application.zomato.app.chat

import com.library.zomato.chat.RequestParamsProvider
import com.library.zomato.chat.UnifiedChatHelper
import com.zomato.chatsdk.chatcorekit.init.ChatSdkFetchPayloadTokenData
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.init.SerializableDispatcher
import dagger.Lazy
import java.io.Serializable

class ChatSdkInitImpl(private val oneSupportCommunicator: Lazy<RequestParamsProvider>) :
    SerializableDispatcher {
    override suspend fun fetchPayloadToken(additionalParams: Serializable?): ChatSdkFetchPayloadTokenData {
        // Anything that is not a HashMap reaches copyStringEntries as null.
        val params = ChatCoreHelpers.copyStringEntries(additionalParams as? HashMap<String, String>)
        if (!ChatCoreHelpers.isSupportOrEmpty(params["flowType"])) {
            if (params["flowType"] == "aibot") {
                // The Lazy provider is resolved only on this path, so the other flows never build
                // the RequestParamsProvider.
                return UnifiedChatHelper.fetchPayloadTokenForAiBot(
                    params,
                    oneSupportCommunicator.get()
                )
            }
            return UnifiedChatHelper.fetchPayloadToken(
                "order/get_rider_chat_payload_token",
                params
            )
        }

        val internalFetchResult =
            UnifiedChatHelper.fetchPayloadToken(
                "support/get_payload_token",
                params
            )

        // Example: a null token with httpCode 500 goes on to the gateway call, while an empty
        // token with httpCode -1 is returned as it is.
        val hasToken = !internalFetchResult.payloadToken.isNullOrEmpty()
        // Check for empty token or invalid HTTP code
        if (hasToken || internalFetchResult.httpCode == -1) {
            return internalFetchResult
        }

        // Reached only when the first call gave no token and an httpCode other than -1; this
        // result is returned without any check.
        return UnifiedChatHelper.fetchPayloadToken(
            "/gw/onesupport/auth/get-payload-token",
            params
        )
    }

    val fallbackHandler: ChatSdkFallbackHandler = ChatSdkFallbackHandler
    val errorStateMapper: ChatSdkErrorStateMapper = ChatSdkErrorStateMapper
}
