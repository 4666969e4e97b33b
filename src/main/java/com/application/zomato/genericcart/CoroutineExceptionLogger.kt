/*
 * Logs each uncaught coroutine exception through ExceptionLogger once it is added to a coroutine
 * context, as ApiCallResponseListener does.
 */
package com.application.zomato.genericcart

import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Coroutines find this handler only if it is registered under CoroutineExceptionHandler's key.
 */
class CoroutineExceptionLogger(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.run { ExceptionLogger.logException(exception) }
    }
}
