/*
 * Acts as the coroutine exception handler for cart work: it logs any uncaught exception from a
 * coroutine that carries it, then passes control to the view model's error path.
 */
package com.application.zomato.feedingindia.cartPage.domain

import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CartCoroutineErrorHandler(key: CoroutineExceptionHandler.Key, private val viewModel: FeedingIndiaCartViewModelImpl) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ExceptionLogger.logException(exception)
        // Logging runs first, so the exception is recorded even if the error path throws.
        viewModel.doOnError()
    }
}
