/*
 * Acts as the coroutine exception handler for the address form screen: uncaught coroutine failures
 * are passed to ExceptionLogger, and cancellation exceptions are dropped without logging.
 */
package com.application.zomato.location.address.activity

import com.zomato.commons.logging.ExceptionLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineErrorHandler(
    key: CoroutineExceptionHandler.Key, private val activity: AddressFormActivity,
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {

    /**
     * The exception is not rethrown, so any failure that reaches this handler ends at the log.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Cancellations are expected and are not logged
        if (exception !is CancellationException) {
            ExceptionLogger.logException(exception)
        }
    }
}
