package com.application.zomato.tabbed.home

import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Logs uncaught coroutine exceptions and nothing more, so a failed background job ends quietly.
 */

/**
 * Custom exception handler for logging any exceptions in the
 * Exception Handler Context
 */

class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key = CoroutineExceptionHandler) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    /**
     * Exceptions that reach this handler are only logged, never rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ExceptionLogger.logException(exception)
    }
}
