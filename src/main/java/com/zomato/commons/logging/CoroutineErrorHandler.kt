/*
 * Coroutine exception handler that reports every exception except cancellations to
 * ExceptionLogger, then passes each one, cancellations included, to the optional callback.
 */
package com.zomato.commons.logging

import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(
        private val handler: ((CoroutineContext, Throwable) -> Unit)? = null
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception !is CancellationException) {
            ExceptionLogger.logException(exception)
        }
        // Runs after the report is queued, so the callback cannot suppress it.
        handler?.invoke(context, exception)
    }
}
