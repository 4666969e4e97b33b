/*
 * Logs any exception thrown in coroutines it is attached to, then tells the owning view model to
 * end its loader.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

import com.zomato.commons.logging.ExceptionLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineErrorHandler(private val viewModel: PostOrderPaymentVMImpl) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ExceptionLogger.logException(exception)
        // Uses postValue because the handler can run on a background thread.
        viewModel.finishLoaderLD.postValue(null)
    }
}
