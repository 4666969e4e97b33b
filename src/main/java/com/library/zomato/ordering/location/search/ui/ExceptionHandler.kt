/*
 * Coroutine exception handler that passes every uncaught throwable to ExceptionLogger except
 * CancellationException, which coroutines raise for ordinary cancellation rather than as a
 * failure.
 */
package com.library.zomato.ordering.location.search.ui

import com.zomato.commons.logging.ExceptionLogger
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception !is CancellationException)
            ExceptionLogger.logException(exception)
    }
}
