/*
 * Turns the outcome of an event-timeline request into a resource on the repository's
 * eventTimelineLiveData. A response counts as success only when its body exists and its status is
 * exactly "success"; anything else posts an error.
 */
package com.zomato.gamification.trivia.lobby

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.gamification.trivia.models.TriviaLobbyEventTimelineResponse

class TriviaLobbyEventTimelineCallback(private val viewModel: TriviaLobbyRepository) :
    APICallback<TriviaLobbyEventTimelineResponse>() {

    /**
     * Cancelled calls are not filtered out here, so cancelling this request still posts an error.
     */
    override fun onFailureImpl(
        call: retrofit2.Call<TriviaLobbyEventTimelineResponse>?,
        t: Throwable?
    ) {
        viewModel.eventTimelineLiveData.postValue(Resource.error())
    }

    override fun onResponseImpl(
        call: retrofit2.Call<TriviaLobbyEventTimelineResponse>?,
        response: retrofit2.Response<TriviaLobbyEventTimelineResponse>
    ) {
        // When the body is missing, or its message is null or blank, the error text is the raw
        // HTTP status message.
        response.body()?.takeIf { it.status == "success" }?.let {
            viewModel.eventTimelineLiveData.postValue(Resource.success(it))
        } ?: viewModel.eventTimelineLiveData.postValue(
            Resource.error(
                response.body()?.message.takeUnless { it.isNullOrBlank() } ?: response.raw().message
            )
        )
    }
}
