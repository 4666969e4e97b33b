/*
 * Supplies a coroutine exception handler that passes every exception it is handed to
 * ExceptionLogger.logException, registered under whatever context key the caller supplies.
 */
package com.library.zomato.ordering.db

import com.zomato.commons.logging.ExceptionLogger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineExceptionLogger(key: CoroutineExceptionHandler.Key) :
    kotlin.coroutines.AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ExceptionLogger.logException(exception)
    }
}
