/*
 * Coroutine exception handler for suborder-cart work: it logs each uncaught throwable, then resets
 * the view model's in-progress flag and reports a place-order error through the view model's repo.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DineSuborderCartExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: DineSuborderCartViewModelImpl
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ExceptionLogger.logException(exception)
        viewModel.apply {
            // Reset before reporting the error, so the flag does not stay set after the coroutine
            // fails.
            isActionInProgress = false
            repo.handleActionError(DineSuborderCartActionError.PlaceOrderError())
        }
    }
}
