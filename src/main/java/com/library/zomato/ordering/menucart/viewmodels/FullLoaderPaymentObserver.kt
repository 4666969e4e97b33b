package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import com.library.zomato.ordering.menucart.PremiumCheckoutFlow

/**
 * Drives the same Int loader state that FullLoaderStatusObserver uses, from a payment show flag.
 */
class FullLoaderPaymentObserver(private val liveData: MediatorLiveData<Int>, private val model: CartFragmentViewModel) : (Boolean?) -> Unit {
    override fun invoke(show: Boolean?) {
        // Loader state 3 is shown unless a post-order flow is enabled and polling has not started yet
        liveData.value = if (show == true) {
            val checkoutFlowData: PremiumCheckoutFlow? = model.cartRepo.premiumCheckoutFlow
            if (checkoutFlowData != null && checkoutFlowData.postOrderEnabled && !checkoutFlowData.pollingStarted) {
                0
            } else 3
        } else {
            0
        }
    }
}
