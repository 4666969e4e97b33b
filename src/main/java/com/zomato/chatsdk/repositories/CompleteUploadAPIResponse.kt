/*
 * Sends a queued message's completed upload parts to the completeUpload endpoint and hands back
 * the raw Retrofit response. The body pairs the part list with the message's client id, which
 * becomes null when the queue entry has no client info.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.request.CompleteUploadedFile
import com.zomato.chatsdk.chatcorekit.network.request.CompleteUploadedFileBody
import com.zomato.chatsdk.chatcorekit.network.response.CompleteUploadResponse
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import retrofit2.Response

suspend fun completeUploadAPIResponse(repo: ChatSDKMainActivityRepo, listOfCompletedParts: List<CompleteUploadedFile>, sendMessageQueueData: SendMessageQueueData): Response<CompleteUploadResponse> {
    val url = "user/media/completeUpload"
    // For example, a prefix of "v2" yields "v2/user/media/completeUpload".
    val prefix = ApiConstants.urlPrefix
    // Prepend the configured prefix only when one is set
    val fullUrl = if (prefix != "") arrayOf(prefix, url).joinToString("/") else url
    // The response is returned without checking, so callers must test its success status and body
    // themselves.
    return repo.chatCoreApiService.completeUpload(
        fullUrl, CompleteUploadedFileBody(listOfCompletedParts, sendMessageQueueData.sendingMessageClientInfo?.clientId)
    )
}
