/*
 * Loads the read receipts for one message and publishes them through a LiveData whose values pair
 * the message id with the request state, so an observer can tell which message a result belongs to
 * when requests overlap. A loading value is set at once, then the response or an internal error is
 * posted from an IO coroutine. Errors thrown in the block are caught and posted, and anything that
 * escapes reaches the private handler, which posts the same error pair. The receipts URL is built
 * the same way in all three places.
 */
package com.zomato.chatsdk.repositories

import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ReadReceiptsResponse
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReadReceiptsRepo(val apiService: ChatApiService) : ChatSDKBaseRepo() {

    val readReceiptsLiveData =
        MutableLiveData<Pair<String, ChatCoreBaseResponse<ReadReceiptsResponse>>>()

    fun getReadListForMessage(
        internalMessageId: String,
        conversationId: String
    ) {
        // Set synchronously, so this must run on the main thread; the message id travels with
        // every state so late results can be matched.
        readReceiptsLiveData.value = Pair(internalMessageId, ChatCoreBaseResponse.loading())
        coroutineScope.launch(Dispatchers.IO + ReadReceiptsExceptionHandler(this, internalMessageId)) {
            try {
                executeApiCall {
                    val postfix = "user/users/receipts"
                    // For example, a base path "api" gives "api/user/users/receipts", while an
                    // empty one leaves the relative "user/users/receipts".
                    val prefix = ApiConstants.baseUrl
                    // The base path is prepended only when one is configured
                    val readReceiptUrl =
                        if (prefix != "") arrayOf(prefix, postfix).joinToString("/") else postfix
                    apiService.getReadReceipts(
                        url = readReceiptUrl,
                        messageId = internalMessageId,
                        conversationId = conversationId
                    )
                }.apply {
                    ErrorLogger.logResponse(this)
                    readReceiptsLiveData.postValue(Pair(internalMessageId, this))
                }
            } catch (e: Exception) {
                readReceiptsLiveData.postValue(
                    Pair(internalMessageId, ChatCoreBaseResponse.internalError(e.toString()))
                )
                val postfix = "user/users/receipts"
                val prefix = ApiConstants.baseUrl
                val readReceiptUrl =
                    if (prefix != "") arrayOf(prefix, postfix).joinToString("/") else postfix
                ErrorLogger.logError(readReceiptUrl, e)
            }
        }
    }

    /**
     * Holds the message id so a failure that escapes the coroutine can still be posted against the
     * right message.
     */
    private class ReadReceiptsExceptionHandler(
        private val repo: ReadReceiptsRepo,
        private val internalMessageId: String,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            repo.readReceiptsLiveData.postValue(
                Pair(
                    internalMessageId,
                    ChatCoreBaseResponse.internalError(exception.toString())
                )
            )
            val postfix = "user/users/receipts"
            val prefix = ApiConstants.baseUrl
            val readReceiptUrl =
                if (prefix != "") arrayOf(prefix, postfix).joinToString("/") else postfix
            ErrorLogger.logException(exception, readReceiptUrl)
        }
    }
}
