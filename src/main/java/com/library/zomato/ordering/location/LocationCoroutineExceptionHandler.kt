/*
 * Logs uncaught coroutine exceptions through ExceptionLogger instead of leaving them to the
 * thread's default handler. It is registered under CoroutineExceptionHandler.Key, where coroutines
 * look it up.
 */
package com.library.zomato.ordering.location

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import com.zomato.commons.logging.ExceptionLogger

/**
 * A simple standard implementation of CoroutineExceptionHandler to capture and log exceptions.
 */
class LocationCoroutineExceptionHandler(parentKey : CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(parentKey), CoroutineExceptionHandler {

    /**
     * The context argument is ignored, and nothing is rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ExceptionLogger.logException(exception)
    }
}
