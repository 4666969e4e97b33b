/*
 * Handles uncaught exceptions in sending one queued message, as a coroutine context element. It
 * posts an internal-error response, keyed by the queued message's id, to sendMessageLiveData. It
 * then logs the exception under the send_message_flow tag.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SendMessageErrorHandler(
    private val repo: ChatSDKMainActivityRepo,
    private val data: SendMessageQueueData
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // messageId can be null, as the null checks in saveFailedMessage show. Observers can then
        // receive a pair with a null key.
        repo.sendMessageLiveData.postValue(
            Pair(
                data.messageId,
                ChatCoreBaseResponse.internalError(errorMessage = exception.toString())
            )
        )
        ErrorLogger.logError(exception, tag = "send_message_flow")
    }

}
