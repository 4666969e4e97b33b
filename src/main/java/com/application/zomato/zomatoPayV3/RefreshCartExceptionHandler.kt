package com.application.zomato.zomatoPayV3

import com.library.zomato.ordering.dine.DineUtils
import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Coroutine exception handler for cart refresh work: logs the failure, then shows an error overlay
 * whose retry action is LoadCartSignalAction.
 */
internal class RefreshCartExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val cartViewModel: ZomatoPayV3CartViewModelImpl,
) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        ExceptionLogger.log(exception)
        // postValue rather than setValue, because the handler may run on a background thread.
        cartViewModel.overlayLD.postValue(DineUtils.getErrorOverlayData(LoadCartSignalAction(cartViewModel)))
    }
}
