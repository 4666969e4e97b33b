package com.library.zomato.ordering.crystalrevolution.postorderpayment

import kotlinx.coroutines.CoroutineScope
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelper
import payments.zomato.paymentkit.basePaymentHelper.PaymentLiveDataProvider

/**
 * [PostOrderPaymentHelper] is the payment helper of post order payment
 * it takes the payment params, reports whether a payment is in progress
 * and starts the status polling in a given scope
 * */
interface PostOrderPaymentHelper : PaymentHelper, PaymentLiveDataProvider {
    fun updatePaymentParams(params: HashMap<String, String>)
    fun isPaymentInProgress(): Boolean
    /**
     * The caller supplies the coroutine scope that the polling runs in.
     */
    fun startStatusPolling(scope: CoroutineScope)
    /**
     * Suspends the caller until the payment result arrives.
     */
    suspend fun awaitPaymentResult()
}
