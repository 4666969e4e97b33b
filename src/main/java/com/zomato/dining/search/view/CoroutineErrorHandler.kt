/*
 * Coroutine context element that receives uncaught exceptions from coroutines launched with it and
 * passes them to the global atomic library provider for logging.
 */
package com.zomato.dining.search.view

import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.init.providers.AtomicLibConfigProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val provider: AtomicLibConfigProvider? = AtomicLibGlobals.provider
        // When no provider is set, the exception is dropped without being logged.
        provider?.logException(exception)
    }

}
