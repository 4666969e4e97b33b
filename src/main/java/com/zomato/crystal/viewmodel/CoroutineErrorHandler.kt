/*
 * Coroutine context element that handles uncaught coroutine exceptions by passing each one to
 * AtomicLibGlobals.logThrowable and doing nothing else. Its key comes from the constructor and is
 * typed as CoroutineExceptionHandler.Key.
 */
package com.zomato.crystal.viewmodel

import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(
    key
), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AtomicLibGlobals.logThrowable(exception)
    }
}
