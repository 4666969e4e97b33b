/*
 * Acts as a coroutine's exception handler. It logs every uncaught failure except cancellation,
 * then passes each exception, cancellations included, to the view model.
 */
package com.library.zomato.ordering.newpromos.viewmodel

import java.util.concurrent.CancellationException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import com.zomato.commons.logging.ExceptionLogger

class CoroutineErrorHandler(private val viewModel: PromoFlowViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception !is CancellationException) {
            ExceptionLogger.logException(exception)
        }
        // This runs for cancellation too, so the view model sees every exception.
        viewModel.handleCoroutineException(exception)
    }
}
