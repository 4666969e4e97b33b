/*
 * Installs as the coroutine context's exception handler and sends every uncaught coroutine
 * exception it receives to ExceptionLogger, so the exception is logged rather than rethrown here.
 */
package com.application.zomato.tabbed.home

import com.zomato.commons.logging.ExceptionLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ExceptionLogger.logException(exception)
    }
}
