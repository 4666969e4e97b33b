/*
 * Handles uncaught exceptions in CSAT submission, as a coroutine context element. It posts an
 * internal-error response to csatLiveData with no message key, since only one submission is
 * tracked. It then logs the exception against the CSAT endpoint path built from
 * ApiConstants.baseUrl.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SubmitCsatErrorHandler(private val repo: ChatSDKMainActivityRepo) :
    CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        repo.csatLiveData.postValue(
            ChatCoreBaseResponse.internalError(errorMessage = exception.toString())
        )
        // The endpoint is prefixed with the base URL unless that is empty
        val prefix = ApiConstants.baseUrl
        // With prefix "api" this gives "api/user/users/csat". An empty prefix leaves just
        // "user/users/csat".
        val url = if (prefix == "") "user/users/csat" else arrayOf(prefix, "user/users/csat").joinToString("/")
        ErrorLogger.logError(exception, url)
    }
}
