/*
 * A coroutine exception handler tied to ZPLMatchVM. It logs unexpected failures, then moves the
 * view model into its page failure state.
 */
package com.application.zomato.zplv2.viewmodel

import com.zomato.commons.logging.ExceptionLogger
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ZPLMatchVMExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val vm: ZPLMatchVM
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // Cancellation is not logged, but it still reaches handlePageAPIFailure below.
        if (exception !is CancellationException) ExceptionLogger.logException(exception)
        vm.handlePageAPIFailure()
    }
}
