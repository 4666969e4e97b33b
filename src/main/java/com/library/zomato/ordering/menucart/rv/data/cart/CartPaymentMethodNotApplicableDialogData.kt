package com.library.zomato.ordering.menucart.rv.data.cart

import java.io.Serializable
import payments.zomato.commons.paymentkitutils.PaymentInstrument

/**
 * The dialog shown when the chosen payment method cannot be used with the cart's promo. Continuing
 * keeps paymentMethodModel as the payment method.
 */
class CartPaymentMethodNotApplicableDialogData(
    val title: String?,
    val message: String?,
    val continueText: String?,
    val closeText: String?,
    val paymentMethodModel: PaymentInstrument?
) : Serializable
