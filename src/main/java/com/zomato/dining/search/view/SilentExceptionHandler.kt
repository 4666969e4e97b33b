/*
 * Coroutine exception handler that discards every uncaught exception it receives without logging
 * it, unlike ExceptionLoggingHandler, which prints the stack trace.
 */
package com.zomato.dining.search.view

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SilentExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {

    }
}
