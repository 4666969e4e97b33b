/*
 * Coroutine exception handler that reports every uncaught coroutine exception to CrashLogger. The
 * key passed in is the one it is stored under in a coroutine context.
 */
package com.library.zomato.ordering.searchv14.viewmodels

import com.zomato.commons.logging.CrashLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionLogger(key: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        CrashLogger.logException(exception)
    }
}
