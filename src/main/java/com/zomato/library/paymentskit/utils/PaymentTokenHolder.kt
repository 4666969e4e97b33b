package com.zomato.library.paymentskit.utils

/**
 * The payments SDK token last stored by PaymentTokenHelper, sent as the "x-pas-token" header; empty
 * until a fetch has stored one.
 */
object PaymentTokenHolder {
    val token: String
        get() = PaymentTokenHelper.cachedToken
}
