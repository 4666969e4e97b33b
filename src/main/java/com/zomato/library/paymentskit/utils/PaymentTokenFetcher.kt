package com.zomato.library.paymentskit.utils

import payments.zomato.commons.TokenFetcher

object PaymentTokenFetcher : TokenFetcher() {
    /**
     * Blocks the calling thread. A failed fetch or a missing token gives an empty string.
     */
    override fun doInBackground(): String = PaymentTokenHelper.fetchToken() ?: ""
}
