/*
 * Context element registered under CoroutineExceptionHandler.Key, the only value its parameter
 * type admits, so coroutines started with it send uncaught exceptions to handleException, which
 * returns Unit without logging or rethrowing.
 */
package com.library.zomato.ordering.searchv14

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Exception handler that ignores uncaught coroutine exceptions
**/
class CoroutineExceptionHandlerImpl(handler: CoroutineExceptionHandler.Key) :
    CoroutineExceptionHandler, AbstractCoroutineContextElement(handler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) = Unit
}
