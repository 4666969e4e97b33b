/*
 * Owns the gold cart's network calls and the payment-status polling loop, and exposes the results
 * through LiveData. fetchCart gives each request its own LiveData, while placeOrder and every
 * status check write to the shared placeOrderResult and paymentStatusResult. handlePaymentStatus
 * and PaymentStatusPollTask drive polling by calling schedulePoll with a shrinking retry count.
 * schedulePoll runs a fresh TimerTask on one lazily created Timer, and the repository observes its
 * owner so the Timer is cancelled on ON_DESTROY.
 */
package com.application.zomato.gold.newgold.cart.repositories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.application.zomato.gold.GoldApi
import com.application.zomato.gold.newgold.cart.models.GoldCartDataContainer
import com.application.zomato.gold.newgold.cart.models.GoldPaymentStatusResponse
import com.application.zomato.gold.newgold.cart.models.GoldPlaceOrderResponse
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.Resource
import retrofit2.Call
import java.util.Timer

class GoldCartRepository(owner: LifecycleOwner) : LifecycleObserver {

    /**
     * Kept so that schedulePoll can refuse to start a poll once the owner is destroyed.
     */
    private val ownerLifecycle = owner.lifecycle

    init {
        owner.lifecycle.addObserver(this)
    }

    val goldService = CommonsKitHelper.createService(GoldApi::class.java)

    val placeOrderResult = MutableLiveData<Resource<GoldPlaceOrderResponse>>()
    val paymentStatusResult = MutableLiveData<Resource<GoldPaymentStatusResponse>>()

    /**
     * Non-null only between placeOrder enqueueing purchaseInit and its callback running.
     */
    var pollCall: Call<GoldPlaceOrderResponse>? = null
    private var pollTimer: Timer? = null
    private var pollTask: PaymentStatusPollTask? = null
    /**
     * Raised by one on every handlePaymentStatus call, whatever the status; the poll task's
     * pending path does not change it.
     */
    var updateCount: Int = 0

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun clearTimer() {
        pollTimer?.cancel()
        pollTimer?.purge()
        pollTimer = null
        pollTask = null
    }

    /**
     * Example: retries 2 and pollInterval 3 schedule one status check 3000 ms later. The task then
     * calls back here with 1, then with 0, and 0 stops the Timer and publishes an error.
     */
    fun schedulePoll(retries: Int, pollInterval: Int, orderId: String, transactionId: String, referenceId: String) {
        if (retries <= 0) {
            clearTimer()
            paymentStatusResult.value = Resource.error()
        } else {
            if (ownerLifecycle.currentState == Lifecycle.State.DESTROYED) return
            // A new task is built every time because a java.util.TimerTask can only be scheduled
            // once.
            pollTask = PaymentStatusPollTask(pollInterval, retries, this, orderId, transactionId, referenceId)
            if (pollTimer == null) {
                pollTimer = Timer()
            }
            pollTimer?.let { timer ->
                pollTask?.let {
                    timer.schedule(it, (pollInterval * 1000).toLong())
                }
            }
        }
    }

    /**
     * Each call gets its own LiveData, filled by GoldCartDataCallback.
     */
    fun fetchCart(params: HashMap<String, String>): MutableLiveData<Resource<GoldCartDataContainer>> {
        val result = MutableLiveData<Resource<GoldCartDataContainer>>()
        goldService.calculateCart("gold", params).enqueue(GoldCartDataCallback(result))
        return result
    }

    /**
     * Returns null while an order call is still in flight (PlaceOrderCallback clears pollCall).
     */
    fun placeOrder(params: HashMap<String, String>): MutableLiveData<Resource<GoldPlaceOrderResponse>>? {
        if (pollCall != null) return null
        pollCall = goldService.purchaseInit(params).also { it.enqueue(PlaceOrderCallback(this)) }
        return placeOrderResult
    }

    companion object {

        const val DEFAULT_POLL_ATTEMPTS = 0

        fun handlePaymentStatus(repository: GoldCartRepository, orderId: String, transactionId: String, referenceId: String, data: GoldPaymentStatusResponse) {
            when (data.response?.status) {
                "success" -> {
                    repository.paymentStatusResult.value =  Resource.success(data)
                }
                "pending" -> {
                    // Missing values default to a 3 second interval and effectively unlimited
                    // retries.
                    val pollInterval = (data.response.pollInterval ?: 3)
                    val retriesLeft = (data.response.retryCount ?: Int.MAX_VALUE)
                    repository.schedulePoll(retriesLeft, pollInterval, orderId, transactionId, referenceId)
                    repository.paymentStatusResult.value = Resource.success(data)
                }
                "failed" -> {
                    // A missing message becomes an empty string, and the response is passed along
                    // as data.
                    repository.paymentStatusResult.value =  Resource.error(data.response.message ?: "", data)
                }
                else -> {
                    repository.paymentStatusResult.value = Resource.error()
                }
            }
            repository.updateCount += 1
        }
    }
}
