/*
 * Sends any uncaught exception from a coroutine that carries this handler in its context to the
 * view model's doOnError.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GiftCartExceptionHandler(key: CoroutineExceptionHandler.Key, private val viewModel: GiftCartViewModelImpl) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, th: Throwable) {
        viewModel.doOnError(th)
    }
}
