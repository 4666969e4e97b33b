/*
 * Gives the payment SDK a fresh access token by calling the initSdk endpoint synchronously.
 */
package com.daldelia.quickdelivery.common.payments

import com.daldelia.quickdelivery.ui.base.payments.PaymentRepository
import payments.zomato.commons.TokenFetcher

class PaymentTokenFetcher : TokenFetcher() {
    override fun doInBackground(): String? {
        val repository = PaymentRepository()
        var clientKey: String? = null
        try {
            // execute() blocks until the reply arrives, and a non-successful response has a null
            // body, so the token comes back null.
            val response = repository.apiService.initSdk().execute()
            clientKey = response.body()?.accessToken
        } catch (ex: Exception) {
            // A failed token request leaves the token null
        }
        return clientKey
    }
}
