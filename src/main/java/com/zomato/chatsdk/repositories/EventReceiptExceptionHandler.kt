/*
 * Coroutine exception handler that logs any uncaught failure against the event-receipts endpoint.
 * The logged path uses only the bare relative path when ApiConstants.baseUrl is empty; otherwise
 * it joins the base url and path with a slash.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class EventReceiptExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The base url is read when each failure happens, not when the handler is built.
        val prefix = ApiConstants.baseUrl
        ErrorLogger.logThrowable(
            exception,
            if (prefix == "") "user/users/event-receipts"
            else arrayOf(prefix, "user/users/event-receipts").joinToString("/")
        )
    }
}
