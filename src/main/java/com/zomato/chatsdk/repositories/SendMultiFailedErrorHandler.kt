/*
 * Handles uncaught exceptions in resending several failed messages at once, as a coroutine context
 * element. It posts the whole list of text bubbles, together with one internal-error response, to
 * multiMessageLiveData. It then logs the exception under the send_multi_failed_message_flow tag.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SendMultiFailedErrorHandler(
    private val repo: ChatSDKMainActivityRepo,
    private val messages: List<TextBubbleData>
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Every bubble in the batch shares this single error, so one failure reports the whole
        // list.
        repo.multiMessageLiveData.postValue(
            Pair(
                messages,
                ChatCoreBaseResponse.internalError(errorMessage = exception.toString())
            )
        )
        ErrorLogger.logError(exception, tag = "send_multi_failed_message_flow")
    }
}
