/*
 * Coroutine exception handler that ignores cancellations and passes every other uncaught coroutine
 * failure to ExceptionLogger; it joins a coroutine context as its CoroutineExceptionHandler
 * element.
 */
package com.library.zomato.ordering.aod

import com.zomato.commons.logging.ExceptionLogger
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class AODExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is CancellationException) {
            return
        }
        ExceptionLogger.logException(exception)
    }

}
