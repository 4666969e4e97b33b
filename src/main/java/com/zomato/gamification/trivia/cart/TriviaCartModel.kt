/*
 * Holds the cart's mutable state, shared through the view model: the button state (starting
 * DISABLED), an optional total and the selected payment instrument.
 */
package com.zomato.gamification.trivia.cart

import payments.zomato.commons.paymentkitutils.PaymentInstrument

class TriviaCartModel {
    var state: TriviaCartButtonState = TriviaCartButtonState.DISABLED

    var total: Float? = null

    data class TriviaCartPaymentData(
        var instrument: PaymentInstrument? = null
    )

    val paymentData = TriviaCartPaymentData()
}
