/*
 * Coroutine exception handler that sends each uncaught coroutine exception to ExceptionLogger and
 * does nothing else.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key comes from the caller. The coroutine context finds this element by that key, so it has
 * to be CoroutineExceptionHandler.Key.
 */
class ExceptionLoggingHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ExceptionLogger.logException(exception)
    }
}
