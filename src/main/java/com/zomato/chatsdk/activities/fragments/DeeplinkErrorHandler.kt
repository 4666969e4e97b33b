/*
 * Logs every uncaught exception from coroutines that use this handler under the
 * "send_deeplink_message" tag, cancellations included.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.utils.helpers.ErrorLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DeeplinkErrorHandler(key: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // There is no cancellation filter here, so a cancelled job is logged like any other
        // failure.
        ErrorLogger.logException(
            exception,
            tag = "send_deeplink_message",
        )
    }

}
