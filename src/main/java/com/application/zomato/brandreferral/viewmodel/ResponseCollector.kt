/*
 * Flow collector that forwards each emitted value, cast to BrandReferralResponse, to
 * processReferralVerifyResponse. A null value or one of another type makes emit throw.
 */
package com.application.zomato.brandreferral.viewmodel

import com.application.zomato.brandreferral.repo.BrandReferralResponse

import kotlinx.coroutines.flow.FlowCollector

class ResponseCollector<T>(private val viewModel: BrandReferralViewModelImpl) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val brandReferralResponse = value as BrandReferralResponse
        viewModel.processReferralVerifyResponse(brandReferralResponse)
    }
}
