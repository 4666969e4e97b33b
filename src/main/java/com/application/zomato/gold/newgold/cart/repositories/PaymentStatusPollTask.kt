/*
 * Performs one scheduled payment-status check: when the Timer fires, it requests the status for
 * the stored ids and decides whether to poll again. A pending result reschedules through
 * repository.schedulePoll with one fewer retry, and schedulePoll publishes an error once retries
 * reach zero. Any other status goes to handlePaymentStatus for publishing.
 */
package com.application.zomato.gold.newgold.cart.repositories

import com.application.zomato.gold.newgold.cart.models.GoldPaymentStatusResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response
import java.util.TimerTask

class PaymentStatusPollTask(
    private val pollInterval: Int,
    private val retriesLeft: Int,
    private val repository: GoldCartRepository,
    private val orderId: String,
    private val transactionId: String,
    private val referenceId: String
) : TimerTask() {
    /**
     * Runs on the Timer's thread and only enqueues the call; the result arrives through the
     * APICallback below.
     */
    override fun run() {
        val paymentStatusCall = repository.goldService
            .getPurchaseStatus(orderId, transactionId, referenceId)
        paymentStatusCall.enqueue(object : APICallback<GoldPaymentStatusResponse>() {
            override fun onFailureImpl(
                call: Call<GoldPaymentStatusResponse>,
                t: Throwable
            ) {
                repository.paymentStatusResult.value = Resource.error()
            }

            override fun onResponseImpl(
                call: Call<GoldPaymentStatusResponse>,
                response: Response<GoldPaymentStatusResponse>
            ) {
                val data = response.body()
                if (data != null) {
                    var retries = retriesLeft
                    // Unlike handlePaymentStatus, pending here publishes nothing and does not
                    // raise updateCount; a pollInterval sent by the server replaces the stored
                    // one.
                    if (data.response?.status == "pending") {
                        val pollInterval = (data.response.pollInterval ?: pollInterval)
                        --retries
                        repository.schedulePoll(retries, pollInterval, orderId, transactionId, referenceId)
                    } else {
                        GoldCartRepository.handlePaymentStatus(repository, orderId, transactionId, referenceId, data)
                    }
                } else {
                    repository.paymentStatusResult.value = Resource.error()
                }
            }
        })
    }
}
