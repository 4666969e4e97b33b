/*
 * Registers under whatever key the constructor receives, so it acts as the context's exception
 * handler only when given CoroutineExceptionHandler.Key.
 */
package com.zomato.android.zcommons.tooltip

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Exception handler that ignores uncaught coroutine exceptions.
 */
class SilentCoroutineExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
