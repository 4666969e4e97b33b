/*
 * Coroutine exception handler that logs each uncaught coroutine failure through AtomicLibGlobals,
 * wrapped in a MediaPlayerANRException.
 */
package com.zomato.crystal.view

import com.zomato.crystal.util.MediaPlayerANRException
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key must be CoroutineExceptionHandler.Key for coroutines to find this element.
 */
class ExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        AtomicLibGlobals.logException(MediaPlayerANRException(e))
    }
}
