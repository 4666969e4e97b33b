/*
 * A coroutine context element that, acting as the CoroutineExceptionHandler, sends each uncaught
 * exception to AtomicLibGlobals.logThrowable and does nothing else.
 */
package com.zomato.android.zcommons.aerobar.database

import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The caller supplies the key, and clearAllOrders passes CoroutineExceptionHandler.Key so that the
 * coroutine context finds this element as its exception handler.
 */
class CoroutineExceptionLogger(key : CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context : CoroutineContext , exception : Throwable) {
        AtomicLibGlobals.logThrowable(exception);
    }
}
