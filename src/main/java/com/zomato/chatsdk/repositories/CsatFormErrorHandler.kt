/*
 * Turns a failure that escapes the CSAT form fetch coroutine into an internal-error response on
 * the repo's csatFormResult, then logs the exception tagged by endpoint path.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CsatFormErrorHandler(private val repo: FeedbackActivityRepo,
                           private val conversationId:String?,
                           private val feedbackId: String?): CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // postValue is used because the handler runs on whatever IO thread the coroutine failed
        // on.
        repo.csatFormResult.postValue(ChatCoreBaseResponse.internalError(exception.toString()))
        // Conversation ID is checked first, then feedback ID; with both null the exception is
        // logged untagged.
        conversationId?.let {
            ErrorLogger.logException(exception,
                if (ApiConstants.prefix == "") "user/users/csatForm"
                else arrayOf(ApiConstants.prefix, "user/users/csatForm").joinToString("/"))
        } ?: feedbackId?.let {
            ErrorLogger.logException(exception, "user/feedback-service/form")
        } ?: ErrorLogger.logException(exception)
        
    }
}
