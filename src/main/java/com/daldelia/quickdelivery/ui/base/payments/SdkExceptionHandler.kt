/*
 * Exception handler for payment client initialization: it reports the failure to the model first
 * and only then marks initialization as attempted, so onInitializationFailure sees the earlier
 * flag value.
 */
package com.daldelia.quickdelivery.ui.base.payments

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SdkExceptionHandler(private val model: BasePaymentViewModel<*>) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.onInitializationFailure()
        model.isClintInitializationAttempted = true
    }
}
