/*
 * Coroutine handler registered under the CoroutineExceptionHandler key. It passes uncaught
 * failures of launched jobs to ExceptionLogger and ignores cancellations, which end a job
 * normally.
 */
package com.application.zomato.db

import com.zomato.commons.logging.ExceptionLogger
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception !is CancellationException) ExceptionLogger.logException(exception)
    }
}
