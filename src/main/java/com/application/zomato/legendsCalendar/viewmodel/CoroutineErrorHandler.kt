/*
 * Logs uncaught coroutine exceptions through ExceptionLogger, except cancellations.
 */
package com.application.zomato.legendsCalendar.viewmodel

import com.zomato.commons.logging.ExceptionLogger
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key passed in becomes this element's context key, so supplying CoroutineExceptionHandler.Key
 * lets coroutines find it as their exception handler.
 */
class CoroutineErrorHandler(handler: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(handler), CoroutineExceptionHandler {
    override fun handleException(coroutineContext: CoroutineContext, e: Throwable) {
        // On the JVM the kotlinx CancellationException aliases this type, so normal coroutine
        // cancellation is not logged.
        if (e !is CancellationException) {
            ExceptionLogger.logException(e)
        }
    }
}
