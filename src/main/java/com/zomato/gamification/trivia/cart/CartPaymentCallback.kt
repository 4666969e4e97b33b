/*
 * Forwards payment-kit callbacks to the cart view model: a selected payment choice passes on only
 * its instrument, while dismiss and start are relayed unchanged.
 */
package com.zomato.gamification.trivia.cart

import payments.zomato.commons.model.PaymentSelection
import payments.zomato.commons.paymentkitutils.PaymentActionListener

class CartPaymentCallback(
    val viewModel: TriviaCartViewModel
) : PaymentActionListener {
    override fun onInstrumentSelected(
        defaultPaymentInformation: PaymentSelection
    ) {
        viewModel.onInstrumentSelected(defaultPaymentInformation.instrument)
    }

    override fun onDismiss() {
        viewModel.onDismiss()
    }

    override fun onStart() {
        viewModel.onStart()
    }
}
