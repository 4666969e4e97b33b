/*
 * Handles uncaught coroutine exceptions for the tips cart view model: each one is tracked as a
 * sheet refresh failure event, logged, and then passed to the view model's error path.
 */
package com.library.zomato.ordering.crystal.tips

import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Keyed as CoroutineExceptionHandler so it can be added to a coroutine context.
 */
class TipsCoroutineExceptionHandler(val viewModel: TipsCartVMImpl) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        EventRecord.EventRecordBuilder().apply {
            eventName = "tips_bottom_sheet_failure"
            var1 = "refresh_bottom_sheet_failure"
            var2 = exception.localizedMessage
        }.track()
        ExceptionLogger.logException(exception)
        viewModel.doOnError()
    }
}
