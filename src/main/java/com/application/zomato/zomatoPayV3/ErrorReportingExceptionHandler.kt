/*
 * Coroutine exception handler installed under the given key. Each exception it receives is logged,
 * then error overlay data is posted to the view model's overlayLD. The overlay's action is
 * CoroutineExceptionHandlerSignalAction, which calls refreshCartCall.
 */
package com.application.zomato.zomatoPayV3

import com.library.zomato.ordering.dine.DineUtils
import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ErrorReportingExceptionHandler(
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
        cartViewModel.overlayLD.postValue(DineUtils.getErrorOverlayData(CoroutineExceptionHandlerSignalAction(cartViewModel)))
    }
}
