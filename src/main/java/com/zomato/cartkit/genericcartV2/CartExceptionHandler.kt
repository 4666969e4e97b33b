/*
 * Acts as a coroutine context element that logs every uncaught throwable through AtomicLibGlobals
 * and does nothing else. The caller supplies the key, and UnlockButtonApiCallback passes
 * CoroutineExceptionHandler.Key.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CartExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, e: Throwable) { AtomicLibGlobals.logThrowable(e) }
}
