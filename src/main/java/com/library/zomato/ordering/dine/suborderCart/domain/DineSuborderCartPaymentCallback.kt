/*
 * Ties payment action callbacks to the helper's state and to a Boolean continuation. onStart marks
 * the order as placed. Choosing an instrument or dismissing clears orderPlaced, re-enables the
 * cart, refreshes the button and then resumes.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import kotlin.coroutines.Continuation
import payments.zomato.commons.model.PaymentSelection
import payments.zomato.commons.paymentkitutils.PaymentActionListener

internal class DineSuborderCartPaymentCallback(
    private val helper: DineSuborderCartPaymentHelperImpl,
    private val continuation: Continuation<Boolean>
) : PaymentActionListener {

    override fun onStart() {
        helper.let {
            it.orderPlaced = true
            it.updateCartButton()
        }
    }

    override fun onInstrumentSelected(defaultPaymentInformation: PaymentSelection) {
        helper.let {
            // The cancel option follows useCredits.
            it.showCancelOption = defaultPaymentInformation.useCredits
            it.orderPlaced = false
            it.cartEnabled = true
            // A null instrument keeps the earlier selection.
            defaultPaymentInformation.instrument?.let { item ->
                it.selectedInstrument = item
            }
            it.updateCartButton()
        }
        // Both this path and onDismiss resume with true, so the value does not tell selection
        // apart from dismissal.
        continuation.resumeWith(Result.success(true))
    }

    override fun onDismiss() {
        helper.let {
            it.orderPlaced = false
            it.cartEnabled = true
            it.updateCartButton()
        }
        continuation.resumeWith(Result.success(true))
    }
}
