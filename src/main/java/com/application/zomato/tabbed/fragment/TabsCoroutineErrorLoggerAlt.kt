/*
 * Handles coroutine exceptions by logging each Throwable through ExceptionLogger. It is registered
 * in a coroutine context under the supplied key, and the context argument is not consulted.
 */
package com.application.zomato.tabbed.fragment

import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class TabsCoroutineErrorLoggerAlt(key: CoroutineExceptionHandler.Key)
    : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ExceptionLogger.log(exception)
    }
}
