/*
 * Holds the setup choices the host app passes to the chat SDK. Payload-token requests go straight
 * to the host's dispatcher. The inline server error switch is private and is read only through its
 * getter.
 */
package com.zomato.chatsdk.init

import com.zomato.chatsdk.chatcorekit.init.ChatSdkFetchPayloadTokenData
import java.io.Serializable

/**
 * What the host app passes when it sets up the chat SDK.
 */
class ChatSdkInitConfig(
    val dispatcher: SerializableDispatcher,
    val appConfig: ChatSdkAppConfig = object : ChatSdkAppConfig {},
    val errorStateMapper: Any? = null,
    val flowType: String? = null,
    private val inlineServerErrorEnabled: Boolean = false,
) {
    // This is the same call as getPayload: the args are forwarded unchanged to the dispatcher.
    suspend fun dispatchSerializable(payloadArgs: Serializable?): ChatSdkFetchPayloadTokenData =
        dispatcher.fetchPayloadToken(payloadArgs)

    suspend fun getPayload(payloadArgs: Serializable?): ChatSdkFetchPayloadTokenData =
        dispatcher.fetchPayloadToken(payloadArgs)

    fun isInlineServerErrorEnabled(): Boolean = inlineServerErrorEnabled
}
