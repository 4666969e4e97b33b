package com.calvizo.calvizoCommonsKit.network.helpers

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object ExceptionHandlerHelper {

    /**
     * A coroutine exception handler that hands every uncaught failure to the given block.
     */
    @JvmStatic
    fun createExceptionHandler(handler: (CoroutineContext, Throwable) -> Unit): CoroutineExceptionHandler =
        CoroutineExceptionHandler(handler)

    @JvmStatic
    fun getExceptionHandler(handler: (CoroutineContext, Throwable) -> Unit): CoroutineExceptionHandler =
        createExceptionHandler(handler)
}
