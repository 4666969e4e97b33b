/*
 * Coroutine exception handler for page refresh: uncaught exceptions are logged and reported to the
 * repository as a retry error carrying the refresh retry action, and it can be placed straight
 * into a coroutine context.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class RefreshPageExceptionHandler(
    private val impl: DineSuborderCartViewModelImpl,
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        // A DineSuborderNewUserInteractionException is dropped silently, with no log and no retry
        // error.
        if (exception !is DineSuborderNewUserInteractionException) {
            ExceptionLogger.logException(exception)
            impl.repo.handleActionError(
                DineSuborderCartActionError.RetryError(
                    DineSuborderCartViewModelImplRefreshPageRetryAction(impl),
                ),
            )
        }
    }
}
