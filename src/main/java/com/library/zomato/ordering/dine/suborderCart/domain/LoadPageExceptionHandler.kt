/*
 * Coroutine exception handler for page loading: it logs any uncaught exception, then reports a
 * retry error to the repository whose action reloads the page. Extending
 * AbstractCoroutineContextElement with the CoroutineExceptionHandler key lets an instance be added
 * to a coroutine context directly.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoadPageExceptionHandler(
    private val impl: DineSuborderCartViewModelImpl,
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        ExceptionLogger.logException(exception)
        impl.repo.handleActionError(
            DineSuborderCartActionError.RetryError(
                DineSuborderCartViewModelImplLoadPageRetryAction(impl),
            ),
        )
    }
}
