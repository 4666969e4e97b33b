/*
 * Coroutine exception handler for cart refresh: logs the uncaught throwable, then posts an error
 * overlay whose action is a RefreshCartCallExceptionAction built with the same view model.
 */
package com.zomato.dining.zomatoPayV3

import com.zomato.android.zcommons.utils.OverlayUtils
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Registered under the CoroutineExceptionHandler key, so it replaces any other handler in its
 * context.
 */
class RefreshCartExceptionHandler(private val viewModel: ZomatoPayV3CartViewModelImpl) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AtomicLibGlobals.logThrowable(exception)
        viewModel.overlayEvent.postValue(OverlayUtils.getErrorOverlayData(RefreshCartCallExceptionAction(viewModel)))
    }
}
