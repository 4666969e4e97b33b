package com.zomato.gamification.trivia.lobby

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.gamification.trivia.TriviaApiService
import com.zomato.gamification.trivia.generic.TriviaGenericDataHolder
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.gamification.trivia.models.TriviaLivePeopleData
import com.zomato.gamification.trivia.models.TriviaLobbyEventTimelineResponse
import com.zomato.gamification.trivia.models.TriviaServerStatusResponseData
import retrofit2.Call

/**
 * The lobby screen's data source: the lobby page, the live people count, the server status (sync
 * time) and the event timeline, each published as a Resource.
 */
interface TriviaLobbyRepository : TriviaGenericDataHolder {
    val pageConfig: TriviaGenericPageConfig
    val services: TriviaApiService
    var poller: TriviaLobbyPoller?
    var serverStatusCall: Call<TriviaServerStatusResponseData>?
    val lobbyLiveData: MutableLiveData<Resource<TriviaLobbyResponseModel>>
    val livePeopleLiveData: MutableLiveData<Resource<TriviaLivePeopleData>>
    val serverStatusLiveData: MutableLiveData<Resource<TriviaServerStatusResponseData>>
    val eventTimelineLiveData: MutableLiveData<Resource<TriviaLobbyEventTimelineResponse>>

    fun fetchLobby(postBody: String?, deeplinkParams: String?)
}
