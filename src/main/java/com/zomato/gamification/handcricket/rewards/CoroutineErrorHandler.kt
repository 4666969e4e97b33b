/*
 * Routes uncaught coroutine failures from the rewards flow to the view model. Cancellations are
 * not logged, but every failure, cancellation included, still sends the page down its API failure
 * path.
 */
package com.zomato.gamification.handcricket.rewards

import com.zomato.commons.logging.ExceptionLogger
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(val vm: HCRewardsVM) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception !is CancellationException) {
            ExceptionLogger.logException(exception)
        }
        // This runs for cancellations too, so a cancelled job also shows the failure state.
        vm.handlePageAPIFailure()
    }
}
