package com.application.zomato.gold.newgold.cart

import payments.zomato.paymentkit.basePaymentHelper.newBaseCart.BaseCartHelper
import payments.zomato.paymentkit.basePaymentHelper.newBaseCart.CartViewFunction
import payments.zomato.paymentkit.basePaymentHelper.newBaseCart.PaymentViewFunction

/**
 * The gold cart's cart helper: cart and payment view calls go to the given delegates.
 */
class CartController(
    cartViewFunction: CartViewFunction,
    paymentViewFunction: PaymentViewFunction
) : BaseCartHelper(cartViewFunction, paymentViewFunction)
