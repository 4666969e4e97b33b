/*
 * Handles one payment-status response for a given order, transaction and reference id. A body goes
 * to GoldCartRepository.handlePaymentStatus, which publishes it and may start polling. An empty
 * body or a failure publishes a bare error.
 */
package com.application.zomato.gold.newgold.cart.repositories

import com.application.zomato.gold.newgold.cart.models.GoldPaymentStatusResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class PaymentStatusCallback(private val repository: GoldCartRepository, private val orderId: String, private val transactionId: String, private val referenceId: String) :
    APICallback<GoldPaymentStatusResponse>() {
    override fun onResponseImpl(call: Call<GoldPaymentStatusResponse>, response: Response<GoldPaymentStatusResponse>) {
        val data = response.body()
        if (data != null) {
            GoldCartRepository.handlePaymentStatus(repository, orderId, transactionId, referenceId, data)
        } else {
            // With no status to act on, no poll is scheduled and updateCount is not raised.
            repository.paymentStatusResult.value = Resource.error()
        }
    }

    override fun onFailureImpl(call: Call<GoldPaymentStatusResponse>, t: Throwable) {
        repository.paymentStatusResult.value = Resource.error()
    }

}
