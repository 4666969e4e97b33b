/*
 * Coroutine exception handler that passes each uncaught coroutine exception to ExceptionLogger and
 * does nothing else.
 */
package com.library.zomato.ordering.home

import com.zomato.commons.logging.ExceptionLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Callers pass CoroutineExceptionHandler.Key so the coroutine context finds this element as its
 * exception handler.
 */
class CoroutineErrorLogger(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ExceptionLogger.logException(exception)
    }
}
