/*
 * Sends menu FAB rail tracking events without making the caller wait. trackEvent launches
 * trackMenuFabRailEvent in the application coroutine scope and returns at once. A failure inside
 * that coroutine goes to a handler that logs it, so it is not thrown back to the caller.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.jumbo2.tables.MenuFabRailTracking
import com.zomato.commons.concurrency.CoroutineScopes
import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

object MenuFabRailTrackingHelper {

    private val exceptionHandler: CoroutineExceptionHandler =
        LoggingExceptionHandler(CoroutineExceptionHandler)

    @Suppress("SpellCheckingInspection")
    private class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key = key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Cancellation is normal coroutine shutdown, so it is not logged.
            if (exception !is CancellationException) {
                ExceptionLogger.logException(exception)
            }
        }
    }

    fun trackEvent(
        eventName: MenuFabRailTracking.EventName,
        resId: Int? = null,
        categoryCount: Int? = null,
        categoryRank: Int? = null,
        categoryName: String? = null
    ) {
        CoroutineScopes.appScope.launch(exceptionHandler) {
            trackMenuFabRailEvent(
                eventName,
                resId,
                categoryCount,
                categoryRank,
                categoryName
            )
        }
    }
}
