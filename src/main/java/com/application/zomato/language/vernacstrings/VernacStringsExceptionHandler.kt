/*
 * Coroutine exception handler that drops cancellations and sends every other uncaught exception to
 * the shared exception logger; the caller supplies the context key it registers under.
 */
package com.application.zomato.language.vernacstrings

import com.zomato.commons.logging.ExceptionLogger
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class VernacStringsExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Cancellation is how coroutines stop normally, so logging it would report ordinary
        // shutdowns as errors.
        if (exception is CancellationException) {
            return
        } else {
            ExceptionLogger.logException(exception)
        }
    }
}
