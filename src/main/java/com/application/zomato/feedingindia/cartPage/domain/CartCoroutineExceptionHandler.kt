/*
 * Routes uncaught cart coroutine failures by their type. A FINewUserInteractionException is
 * swallowed. Any other throwable is logged, and then the cart view model is told through
 * doOnError.
 */
package com.application.zomato.feedingindia.cartPage.domain

import com.application.zomato.feedingindia.cartPage.data.model.FINewUserInteractionException
import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CartCoroutineExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: FeedingIndiaCartViewModelImpl
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when(exception) {
            is FINewUserInteractionException -> {
                // Not treated as an error
            }
            else -> {
                ExceptionLogger.logException(exception)
                // This call runs only after logging, so the exception is already recorded even if
                // doOnError itself throws.
                viewModel.doOnError()
            }
        }
    }
}
