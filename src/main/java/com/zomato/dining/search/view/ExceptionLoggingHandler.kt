/*
 * Prints the stack trace of each uncaught coroutine exception and does nothing else; it registers
 * under CoroutineExceptionHandler.Key, the key coroutines use to find a handler in their context.
 */
package com.zomato.dining.search.view

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionLoggingHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
