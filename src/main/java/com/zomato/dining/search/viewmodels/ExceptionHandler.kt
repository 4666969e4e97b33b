/*
 * A coroutine exception handler, registered under the key it is given, that passes uncaught
 * exceptions to the global atomic-lib config provider for logging.
 */
package com.zomato.dining.search.viewmodels

import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.init.providers.AtomicLibConfigProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val provider: AtomicLibConfigProvider? = AtomicLibGlobals.provider
        // When no provider is set, the exception is neither logged nor rethrown.
        provider?.logException(exception)
    }
}
