/*
 * Implemented by payment hosts; PaymentCompletionListener calls the loader, failure, success and
 * start callbacks.
 */
package com.daldelia.quickdelivery.common.payments.interactors

import com.daldelia.quickdelivery.ui.screens.cart.models.CartImageTextData

interface PaymentResultCallbacks {
    fun hideLoader()
    fun onPaymentFailed(message: String?)
    fun onPaymentSuccess()
    fun onPaymentStarted()
    fun getTotalAmount(): Float
    fun getCartItems(): List<CartImageTextData>
}
