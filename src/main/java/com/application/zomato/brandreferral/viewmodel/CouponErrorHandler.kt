/*
 * Coroutine exception handler for coupon work. It records an analytics event with the
 * seeCollectErrorEvent name and puts the repository's page type in var1. The page type is read
 * from viewModel.repo each time an exception arrives, so it reflects the repo at that moment.
 */
package com.application.zomato.brandreferral.viewmodel

import com.application.zomato.brandreferral.BrandReferralDeepLinkHelper
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.logging.ExceptionLogger

import java.util.concurrent.CancellationException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Coroutine exception handler that tracks an error event with the page type and logs non-cancellation exceptions
 */
class CouponErrorHandler(key: CoroutineExceptionHandler.Key, private val viewModel: BrandReferralViewModelImpl) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The event is tracked before the type check, so even a CancellationException produces an
     * event. Only the logging is skipped for it, which on the JVM also covers kotlinx coroutine
     * cancellations.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val tracker = BrandReferralDeepLinkHelper.seeCollectErrorEvent
        val pageType = viewModel.repo.getPageType()
        val builder = EventRecord.builder()
        builder.eventName = tracker.eventName
        builder.var1 = pageType
        builder.track()
        if (exception !is CancellationException) {
            ExceptionLogger.log(exception)
        }
    }
}
