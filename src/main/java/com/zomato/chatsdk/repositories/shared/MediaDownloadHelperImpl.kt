package com.zomato.chatsdk.repositories.shared

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import okhttp3.ResponseBody

class MediaDownloadHelperImpl(val chatNormalClientService: ChatApiService) : ChatMessageSource {
    override suspend fun downloadFile(path: String): ChatCoreBaseResponse<ResponseBody>? {
        // Every exception is logged with the path and caught, so this method returns the value
        // from internalError instead of throwing.
        return try {
            val response = ChatCoreBaseResponse.baseResponseTypeConverterWithRetry({ chatNormalClientService.downloadFile(path) }, 3)
            ErrorLogger.logResponse(response)
            response
        } catch (e: Exception) {
            ErrorLogger.logException(path, e)
            ChatCoreBaseResponse.internalError(e.toString())
        }
    }
}
