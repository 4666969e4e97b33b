/*
 * Coroutine exception handler that sends each exception it receives to ExceptionLogger; it is
 * placed in a coroutine context under the key passed in.
 */
package com.application.zomato.tabbed.fragment

import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class TabsCoroutineErrorLogger(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler{

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The context argument is ignored, so only the Throwable is logged.
        ExceptionLogger.log(exception)
    }
}
