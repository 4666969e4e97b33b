/*
 * Coroutine exception handler that only prints the stack trace. It must be built with
 * CoroutineExceptionHandler.Key so that coroutines find it in their context.
 */
package com.library.zomato.ordering.searchv14

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SearchExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }

}
