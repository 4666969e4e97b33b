/*
 * A coroutine exception handler for the lobby view model. It sends uncaught coroutine failures to
 * the page-failure path of the view model.
 */
package com.zomato.gamification.handcricket.lobby

import com.zomato.commons.logging.ExceptionLogger
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class HCLobbyVMErrorHandler(key: CoroutineExceptionHandler.Key, private val vm: HCLobbyVM) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Cancellations are not logged. They still fall through to handlePageAPIFailure below,
        // like any other failure.
        if (exception !is CancellationException) {
            ExceptionLogger.logException(exception)
        }
        vm.handlePageAPIFailure()
    }
}
