/*
 * Turns a suggestions response into a list update on the view model's listener; with no listener,
 * nothing is recorded or reported.
 */
package com.application.zomato.user

import com.application.zomato.user.network.FoodiesSuggestions
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class FoodiesSuggestionsCallback(val viewModel: FoodiesFollowViewModel): APICallback<FoodiesSuggestions>() {
    override fun onResponseImpl(call: Call<FoodiesSuggestions>, response: Response<FoodiesSuggestions>) {
        viewModel.listener?.apply {
            val data = response.body()?.suggestions
                if (data != null) {
                    // itemCount is replaced by this page's size rather than added to, and retry
                    // uses it as the offset. A null body or list reports onError instead.
                    viewModel.itemCount = data.size
                    if (viewModel.itemCount == 0)
                        onEmpty()
                    else {
                        viewModel.follows = data
                        onDataLoaded()
                    }
                } else
                    onError()

        }
    }

    override fun onFailureImpl(call: Call<FoodiesSuggestions>, throwable: Throwable) {
        viewModel.listener?.apply {
            viewModel.listener?.onError()
        }
    }

}
