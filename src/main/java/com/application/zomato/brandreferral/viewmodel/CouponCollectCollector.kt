/*
 * Flow collector for a coupon collect. It passes each emitted value, along with the position and
 * ButtonData fixed at construction, to processReferralCollectResponse.
 */
package com.application.zomato.brandreferral.viewmodel

import com.application.zomato.brandreferral.repo.BrandReferralResponse
import com.zomato.ui.atomiclib.data.button.ButtonData

import kotlinx.coroutines.flow.FlowCollector

class CouponCollectCollector<T>(
    private val viewModel: BrandReferralViewModelImpl,
    private val position: Int,
    private val buttonData: ButtonData
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast is checked at run time, so a null value or one of another type makes emit throw
        // instead of reaching the view model.
        val brandReferralResponse = value as BrandReferralResponse
        viewModel.processReferralCollectResponse(position, buttonData, brandReferralResponse)
    }
}
