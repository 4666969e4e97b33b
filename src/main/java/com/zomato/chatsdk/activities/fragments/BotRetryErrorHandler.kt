/*
 * Logs exceptions thrown inside coroutines that use this handler, under the "bot_message_retry"
 * tag. Cancellation exceptions are not logged, so a job cancelled by its lifecycle scope leaves no
 * error record.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.utils.helpers.ErrorLogger
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class BotRetryErrorHandler(key: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Kotlin's coroutine CancellationException is this same JVM class, so ordinary job
        // cancellation is filtered here.
        if (exception !is CancellationException) {
            ErrorLogger.logException(
                exception,
                tag = "bot_message_retry",
            )
        }
    }

}
