package com.library.zomato.ordering.menucart.views

import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData

/**
 * Splits a payment-failure pair into its Boolean flag and its nullable failure data and passes
 * both, in order, to onPaymentFailure.
 */
internal class BaseCartFragmentDefaultImpls55(
    private val fragment: BaseCartFragment
) : Function1<Pair<Boolean, CartPaymentFailureData?>, Unit> {
    override fun invoke(paymentFailure: Pair<Boolean, CartPaymentFailureData?>) {
        fragment.onPaymentFailure(paymentFailure.first, paymentFailure.second)
    }

}
