/*
 * Acts as a coroutine exception handler that only logs. Uncaught exceptions other than
 * cancellation go to the exception logger. Unlike the handler that notifies the view model, it
 * takes no further action.
 */
package com.library.zomato.ordering.newpromos.viewmodel

import java.util.concurrent.CancellationException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import com.zomato.commons.logging.ExceptionLogger

class LoggingErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception !is CancellationException) {
            ExceptionLogger.logException(exception)
        }
    }
}
