/*
 * Coroutine exception handler, installed as a context element under the CoroutineExceptionHandler
 * key, that logs uncaught failures through AtomicLibGlobals.logThrowable but ignores cancellation,
 * so cancelling a scope produces no log entry.
 */
package com.zomato.ui.atomiclib.utils

import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class BackgroundImageExceptionHandler: CoroutineExceptionHandler,
    AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if(exception !is CancellationException) {
            AtomicLibGlobals.logThrowable(exception)
        }
    }
}
