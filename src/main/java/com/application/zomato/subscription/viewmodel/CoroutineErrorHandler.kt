/*
 * Logs uncaught coroutine failures to ExceptionLogger when installed as a context's exception
 * handler; cancellations are skipped.
 */
package com.application.zomato.subscription.viewmodel

import com.zomato.commons.logging.ExceptionLogger
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Subclasses of CancellationException, such as coroutine timeout cancellations, are
        // skipped too.
        if (exception !is CancellationException) {
            // dont report cancellation to logger
            ExceptionLogger.logException(exception)
        }
    }
}
