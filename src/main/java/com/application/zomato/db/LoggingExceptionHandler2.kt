/*
 * Coroutine exception handler that passes uncaught coroutine failures to ExceptionLogger but
 * ignores cancellations. It sits in a coroutine context under the CoroutineExceptionHandler key
 * given to its constructor.
 */
package com.application.zomato.db

import com.zomato.commons.logging.ExceptionLogger
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoggingExceptionHandler2 constructor(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Coroutine cancellation on the JVM throws this exception type, so cancelled jobs are not
        // logged as errors.
        if (exception !is CancellationException) {
            ExceptionLogger.logException(exception)
        }
    }
}
