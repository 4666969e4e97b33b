/*
 * A coroutine exception handler that wraps any uncaught coroutine failure in
 * MediaPlayerANRException and logs it through AtomicLibGlobals. It never rethrows, so logging is
 * the only handling the failure gets.
 */
package com.zomato.crystal.view

import com.zomato.crystal.util.MediaPlayerANRException
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class AnimationExceptionHandler(key : CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AtomicLibGlobals.logThrowable(MediaPlayerANRException(exception))
    }
}
