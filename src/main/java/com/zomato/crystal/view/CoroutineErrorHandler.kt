/*
 * A coroutine exception handler that logs each exception it receives through
 * AtomicLibGlobals.logThrowable and takes no other action. The context key is supplied by the
 * caller.
 */
package com.zomato.crystal.view

import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AtomicLibGlobals.logThrowable(exception)
    }
}
