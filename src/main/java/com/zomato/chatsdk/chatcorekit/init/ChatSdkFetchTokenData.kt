/*
 * Serializable token-fetch result: the HTTP code plus auth data that may be null.
 */
package com.zomato.chatsdk.chatcorekit.init

import java.io.Serializable

class ChatSdkFetchTokenData(val httpCode: Int, val userAuthData: ChatSdkUserAuthData?): Serializable
