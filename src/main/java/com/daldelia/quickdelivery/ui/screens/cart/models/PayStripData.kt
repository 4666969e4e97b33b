package com.daldelia.quickdelivery.ui.screens.cart.models

import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.commons.model.PaymentSelection

/**
 * What the cart's pay strip shows: the checkout button and the payment method chosen.
 */
data class PayStripData(
    val checkoutData: GenericCartButton.GenericCheckoutData?,
    val paymentSelection: PaymentSelection?
)
