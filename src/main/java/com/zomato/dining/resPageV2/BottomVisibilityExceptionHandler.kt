/*
 * Coroutine exception handler that passes any uncaught exception from the bottom-container
 * visibility job to ExceptionLogger; ResPageScrollListener adds it on every launch.
 */
package com.zomato.dining.resPageV2

import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class BottomVisibilityExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ExceptionLogger.logException(exception)
    }
}
