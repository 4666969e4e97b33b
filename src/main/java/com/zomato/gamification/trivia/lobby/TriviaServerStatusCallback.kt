/*
 * Converts the server-status request's outcome into a resource on the repository's
 * serverStatusLiveData. It posts success only for a body whose status is exactly "success", and an
 * error otherwise.
 */
package com.zomato.gamification.trivia.lobby

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.gamification.trivia.models.TriviaServerStatusResponseData

class TriviaServerStatusCallback(private val viewModel: TriviaLobbyRepository) :
    APICallback<TriviaServerStatusResponseData>() {

    override fun onFailureImpl(
        call: retrofit2.Call<TriviaServerStatusResponseData>?,
        t: Throwable?
    ) {
        // A cancelled call returns without posting, so cancelling this request leaves the LiveData
        // at its last value.
        if (call?.isCanceled() == true)
            return
        viewModel.serverStatusLiveData.postValue(Resource.error())
    }

    override fun onResponseImpl(
        call: retrofit2.Call<TriviaServerStatusResponseData>,
        response: retrofit2.Response<TriviaServerStatusResponseData>
    ) {
        // Success requires status "success". Otherwise the message falls back to response.raw().message when
        // null or blank.
        response.body()?.takeIf { it.status == "success" }?.let {
            // Any other body, or no body at all, falls through to the error branch below.
            viewModel.serverStatusLiveData.postValue(Resource.success(it))
        } ?: viewModel.serverStatusLiveData.postValue(
            Resource.error(
                response.body()?.message.takeUnless { it.isNullOrBlank() } ?: response.raw().message
            )
        )
    }
}
