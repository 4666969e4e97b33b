/*
 * Turns the thank-you page request result into list items on the view model, falling back to the
 * no-content overlay.
 */
package com.application.zomato.red.thankyoupage

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GoldThankYouCallback(val viewModel: GoldThankYouViewModel) : Callback<GoldThankYouResponse> {

    override fun onFailure(call: Call<GoldThankYouResponse>, t: Throwable) {
        viewModel.setItems(viewModel.buildNoContentItems())
    }

    override fun onResponse(call: Call<GoldThankYouResponse>, response: Response<GoldThankYouResponse>) {
        // Retrofit gives a null body for unsuccessful responses, so HTTP errors and a missing
        // model both reach onFailure with a fresh Throwable.
        response.body()?.model?.let { model ->
            viewModel.model = model
            viewModel.model?.let { GoldThankYouViewModel.trackPageViewed(it, it.planText) }
            viewModel.setItems(viewModel.buildItems())
        } ?: onFailure(call, Throwable())
    }

}
