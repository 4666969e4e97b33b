/*
 * Sends uncaught coroutine exceptions to KarmaSdk's logger. Adding it to a launch context handles
 * that coroutine's failures in place of the default handler.
 */
package com.zomato.karma.uniqueHash

import com.zomato.karma.KarmaSdk
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class UniqueHashExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        KarmaSdk.logAndPrintException(exception)
    }
}
