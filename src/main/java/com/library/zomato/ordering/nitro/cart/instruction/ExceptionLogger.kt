/*
 * Coroutine exception handler that passes each uncaught exception from coroutines carrying it to
 * CrashLogger.logException and ignores the context; InstructionDaoImpl attaches it to its
 * background clear.
 */
package com.library.zomato.ordering.nitro.cart.instruction

import com.zomato.commons.logging.CrashLogger

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionLogger(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        CrashLogger.logException(exception)
    }
}
