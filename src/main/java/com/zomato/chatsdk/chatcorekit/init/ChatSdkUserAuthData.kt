/*
 * Serializable auth data whose fields are all nullable, so callers must null-check each one.
 */
package com.zomato.chatsdk.chatcorekit.init

import java.io.Serializable

class ChatSdkUserAuthData(val token: String?, val clientId: Int?, val userId: String?, val userName: String?): Serializable
