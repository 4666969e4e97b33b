/*
 * Coroutine exception handler that passes uncaught coroutine failures to
 * AtomicLibGlobals.logThrowable, registered under whatever key the caller supplies.
 */
package com.zomato.ui.atomiclib.utils

import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineExceptionLogger(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Cancellation is ordinary coroutine control flow, so it is not logged.
        if (exception !is CancellationException) {
            AtomicLibGlobals.logThrowable(exception)
        }
    }
}
