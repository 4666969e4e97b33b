/*
 * Gives the payment kit a fresh access token by calling the init endpoint again.
 */
package com.daldelia.quickdelivery.ui.base.payments.views

import com.daldelia.quickdelivery.service.api.PaymentApiService
import com.daldelia.quickdelivery.ui.base.payments.PaymentRepository
import com.daldelia.quickdelivery.ui.base.payments.models.InitSdkResponse
import payments.zomato.commons.TokenFetcher

internal class PaymentTokenFetcher : TokenFetcher() {
    override fun doInBackground(): String? {
        val repository = PaymentRepository()
        return try {
            // Runs synchronously on the calling thread. A null body, a body of another type or any
            // exception yields null.
            val response = repository.api.initSdk().execute().body() as InitSdkResponse?
            response?.accessToken
        } catch (e: Exception) {
            null
        }
    }
}
