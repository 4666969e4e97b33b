package com.application.zomato.tabbed.home

import com.zomato.commons.logging.ExceptionLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Custom exception handler for logging any exceptions in the
 * Exception Handler Context
 */

class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {

    /**
     * Exceptions that reach this handler are only logged, never rethrown.
     */
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        ExceptionLogger.logException(throwable)
    }
}
