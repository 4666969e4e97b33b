/*
 * Sends a bot submit request and reports the outcome through ziaSubmitLiveData as a pair keyed by
 * the request's messageId. Both the success and exception paths post exactly one pair. A reply
 * whose body reports success also removes the stored failed copy of that message.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.request.ZiaSubmitRequest
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ZiaSubmitResponse
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.utils.helpers.ErrorLogger

suspend fun ChatSDKMainActivityRepo.submitZiaRequest(body: ZiaSubmitRequest) {
    // The endpoint is joined to the configured prefix only when one is set
    val prefix = ApiConstants.urlPrefix
    val url = if (prefix != "") arrayOf(prefix, "user/bot").joinToString("/") else "user/bot"
    try {
        val response = ChatSDKBaseRepo.executeApiCall { chatCoreApiService.ziaSubmit(url, body) }
        ErrorLogger.logResponse(response)
        // This posts before the success check, so observers also receive replies whose body is
        // null or unsuccessful.
        ziaSubmitLiveData.postValue(Pair(body.messageId, response))
        val ziaSubmitResponse = response.body as ZiaSubmitResponse?
        if (ziaSubmitResponse?.success == true) {
            deleteFailedMessage(body.messageId, false)
        }
    } catch (e: Exception) {
        // The exception is turned into a response of the same type, so observers get the same pair
        // shape as on the normal path.
        val errorResponse = e.errorResponse<ZiaSubmitResponse>()
        ziaSubmitLiveData.postValue(
            Pair(
                body.messageId,
                errorResponse
            )
        )
        ErrorLogger.logError(url, e)
    }
}
