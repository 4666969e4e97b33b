/*
 * Coroutine exception handler for loading the feedback page config. On any uncaught failure it
 * resets the shared deferred config to null, then logs the exception under the
 * feedback_page_config type.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class FeedbackExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ChatSdkConfig.deferredConfig = null
        ErrorLogger.logError(exception, type = "feedback_page_config")
    }
}
