/*
 * Serves as a coroutine exception handler that sends uncaught failures to ExceptionLogger and
 * ignores cancellation.
 */
package com.application.zomato.location.address.viewmodel

import com.zomato.commons.logging.ExceptionLogger
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(private val model: AddressFormViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (exception) {
            is CancellationException -> {}
            else                 -> ExceptionLogger.logException(exception)
        }
    }
}
