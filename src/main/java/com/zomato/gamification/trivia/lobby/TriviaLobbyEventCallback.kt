package com.zomato.gamification.trivia.lobby

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.gamification.trivia.models.TriviaLobbyEventTimelineResponse

/**
 * Posts to baseResponseLiveData, not eventTimelineLiveData, even though the response type is the
 * timeline.
 */
class TriviaLobbyEventCallback(private val viewModel: TriviaLobbyViewModel2) :
    APICallback<TriviaLobbyEventTimelineResponse>() {

    override fun onFailureImpl(
        call: retrofit2.Call<TriviaLobbyEventTimelineResponse>?,
        t: Throwable?
    ) {
        viewModel.pageResult.postValue(Resource.error())
    }

    override fun onResponseImpl(
        call: retrofit2.Call<TriviaLobbyEventTimelineResponse>?,
        response: retrofit2.Response<TriviaLobbyEventTimelineResponse>
    ) {
        // A null or blank server message falls back to response.raw().message, so the error text is not
        // empty whenever that value is present.
        response.body()?.takeIf { it.status == "success" }?.let {
            viewModel.pageResult.postValue(Resource.success(it))
        } ?: viewModel.pageResult.postValue(
            Resource.error(
                response.body()?.message.takeUnless { it.isNullOrBlank() } ?: response.raw().message
            )
        )
    }
}
