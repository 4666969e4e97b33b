/*
 * Installed on each payBill coroutine, this handler logs any uncaught exception and turns it into
 * a payment failure on the helper. An UnknownHostException gets the generic error text, and every
 * other exception gets the something-went-wrong text.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PayBillExceptionHandler(
    private val helper: DineSuborderCartPaymentHelperImpl
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ExceptionLogger.logException(exception)
        if (exception is UnknownHostException) {
            helper.showPaymentFailure(ResourceUtils.m(R.string.error_generic))
        } else {
            helper.showPaymentFailure(ResourceUtils.m(R.string.something_went_wrong_generic))
        }
    }
}
