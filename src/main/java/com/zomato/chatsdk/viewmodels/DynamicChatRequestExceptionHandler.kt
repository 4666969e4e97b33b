/*
 * Turns a failure in the form-request coroutine into an error result. It copies the pending action
 * with an internal-error response that carries the exception's text and posts it to
 * requestActionLiveData. postValue lets this run off the main thread.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.repositories.data.RequestAction
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DynamicChatRequestExceptionHandler(private val viewModel: ChatFormBottomSheetFragmentVM, private val action: RequestAction) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.requestActionLiveData.postValue(
            action.copy(response = ChatCoreBaseResponse.internalError<Any>(exception.toString()))
        )
    }
}
