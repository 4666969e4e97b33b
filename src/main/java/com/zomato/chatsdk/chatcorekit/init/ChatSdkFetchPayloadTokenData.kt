/*
 * Serializable pair of an HTTP status code and an optional payload token.
 */
package com.zomato.chatsdk.chatcorekit.init

import java.io.Serializable

class ChatSdkFetchPayloadTokenData(val httpCode: Int, val payloadToken: String?) : Serializable
