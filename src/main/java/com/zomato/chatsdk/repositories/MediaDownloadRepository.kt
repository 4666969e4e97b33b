/*
 * Serves file downloads as a ChatMessageSource by passing each call to a MediaDownloadHelperImpl
 * built once from the given ChatApiService.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.repositories.shared.ChatMessageSource
import com.zomato.chatsdk.repositories.shared.MediaDownloadHelperImpl
import okhttp3.ResponseBody

class MediaDownloadRepository(val ChatNormalClientService: ChatApiService) : ChatMessageSource {

    private val mediaDownloadHelper =
        MediaDownloadHelperImpl(ChatNormalClientService)

    /**
     * Returns whatever the helper returns, null included; this layer adds no error handling or
     * logging.
     */
    override suspend fun downloadFile(url: String): ChatCoreBaseResponse<ResponseBody>? {
        return mediaDownloadHelper.downloadFile(url)
    }

    companion object {}
}
