/*
 * Coroutine exception handler that logs each uncaught exception through AtomicLibGlobals and does
 * nothing else, so the failure is recorded and not rethrown.
 */
package com.zomato.gamification.handcricket.lobby

import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AtomicLibGlobals.logThrowable(exception)
    }
}
