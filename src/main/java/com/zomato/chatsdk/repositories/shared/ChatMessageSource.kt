/*
 * Declares a suspending download of a path, returning a nullable wrapped response body.
 */
package com.zomato.chatsdk.repositories.shared

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import okhttp3.ResponseBody

interface ChatMessageSource {
    suspend fun downloadFile(path: String): ChatCoreBaseResponse<ResponseBody>?
}
