/*
 * A coroutine context element that catches exceptions no coroutine handled and passes them to
 * ExceptionLogger, so they are logged instead of going to the default handler.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
       ExceptionLogger.log(exception)
    }
}
