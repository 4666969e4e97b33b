/*
 * Coroutine exception handler that passes each exception it receives to ExceptionLogger; it is a
 * context element stored under the key given, so it can go into a launch context.
 */
package com.library.zomato.ordering.dine.welcome.view

import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineLogExceptionHandler(
    k: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(k),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        exception.also { ExceptionLogger.log(it) }
    }
}
