/*
 * Serves as the coroutine exception handler for the post-order payment flow, logging uncaught
 * failures and telling the payment view model to close its loader.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PostOrderPaymentExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: PostOrderPaymentVMImpl,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * postValue is used so the loader signal can be sent even when the failure arrives off the
     * main thread.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ExceptionLogger.logException(exception)
        viewModel.finishLoaderLD.postValue(null)
    }
}
