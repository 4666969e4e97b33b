/*
 * Handles uncaught exceptions for the media URL request as a coroutine context element. It posts
 * an internal-error response, paired with this handler's message id, to the repository's
 * mediaUrlLiveData. It then logs the exception against the media URL endpoint path. Observers of
 * that LiveData therefore get a failure result instead of waiting with no reply.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class MediaUrlErrorHandler(
    private val repo: ChatSDKMainActivityRepo,
    private val messageId: String
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // postValue can be called from the failing coroutine's thread. Observers receive the value
        // later, on the main thread.
        repo.mediaUrlLiveData.postValue(
            Pair(
                messageId,
                ChatCoreBaseResponse.internalError(errorMessage = exception.toString())
            )
        )
        // The endpoint is prefixed with the base URL unless that is empty
        val prefix = ApiConstants.baseUrl
        // Built the same way as in getMediaUrlCall, so the logged path matches the requested one.
        val url = if (prefix == "") "user/media/getUrl" else arrayOf(prefix, "user/media/getUrl").joinToString("/")
        ErrorLogger.logError(exception, url)
    }
}
