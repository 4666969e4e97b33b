/*
 * Handles an exception from a coroutine that submits a CSAT rating: it posts an internal error
 * response with the exception text to the repo's submitCsatResult, then logs the exception under
 * the endpoint that matches the ids the submission carries.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class FeedbackSubmitCsatErrorHandler(private val repo: FeedbackActivityRepo,
                             private val submitCSATResponse:SubmitCSAT): CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        repo.submitCsatResult.postValue(ChatCoreBaseResponse.internalError(exception.toString()))
        // A conversationId picks the CSAT path, joined after ApiConstants.prefix when that prefix
        // is set. Otherwise a feedbackId picks the feedback-service path, and with neither id the
        // exception is logged without a path.
        submitCSATResponse.conversationId?.let {
            ErrorLogger.logException(exception,
                if (ApiConstants.prefix == "") "user/users/csat"
                else arrayOf(ApiConstants.prefix, "user/users/csat").joinToString("/"))
        } ?: submitCSATResponse.feedbackId?.let {
            ErrorLogger.logException(exception, "user/feedback-service/submit")
        } ?: ErrorLogger.logException(exception)
    }
}
