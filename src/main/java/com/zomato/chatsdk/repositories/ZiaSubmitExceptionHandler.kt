/*
 * Coroutine exception handler bound to one Zia submit request. On an uncaught failure it posts an
 * internal-error response keyed by that request's messageId to the repository's ziaSubmitLiveData.
 * It then logs the throwable against the user/bot path, prefixed with ApiConstants.baseUrl when
 * that is non-empty.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.request.ZiaSubmitRequest
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ZiaSubmitExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val chatRepo: ChatSDKMainActivityRepo,
    val request: ZiaSubmitRequest
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Pairing the messageId with the error lets observers tell which submission failed.
        chatRepo.ziaSubmitLiveData.postValue(
            request.messageId to ChatCoreBaseResponse.internalError(
                exception.toString()
            )
        )

        val prefix = ApiConstants.baseUrl
        ErrorLogger.logThrowable(
            exception,
            if (prefix == "") "user/bot" else arrayOf(prefix, "user/bot").joinToString("/")
        )
    }
}
