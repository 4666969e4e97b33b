package com.daldelia.quickdelivery.ui.base.payments.utils

/** Kinds of payment flows that can be started */
enum class PaymentIntents {
    /** Opens the payment instrument sheet */
    PAYMENT_INSTRUMENT_SHEET,

    /** An online payment has completed successfully */
    ONLINE_SUCCESS,

    /** Retries a payment */
    RETRY,

    /** A payment is pending */
    PENDING,

    /** Checks the eligibility of the payment option */
    ELIGIBILITY_CHECK
}
