package com.application.zomato.gold.newgold.cart.viewmodels

import android.content.Context
import android.content.Intent
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest

/**
 * Checked just before a gold purchase payment starts: either the payment may proceed, or a
 * redirection (an activity to launch for result) comes back instead.
 */
interface GoldPaymentPreChecker {
    fun check(context: Context, paymentInstrument: PaymentInstrument, request: PreOrderPaymentRequest): CheckResult?

    class CheckResult(
        @JvmField val canProceed: Boolean,
        @JvmField val redirection: Redirection? = null,
    )

    class Redirection(@JvmField val intent: Intent?)

    /** No extra pre-payment step: the payment may start. */
    object Default : GoldPaymentPreChecker {
        override fun check(context: Context, paymentInstrument: PaymentInstrument, request: PreOrderPaymentRequest): CheckResult =
            CheckResult(canProceed = true)
    }
}
