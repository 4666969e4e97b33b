package com.zomato.gamification.trivia.lobby

import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.gamification.trivia.models.TriviaServerStatusResponseData

/**
 * Posts the server status poller's final result, or a message-less error, to the repository.
 */
class LobbyPollerListener(private val repository: TriviaLobbyRepository) :
    LifecycleAwarePoller.PollerListener<TriviaServerStatusResponseData?> {

    override fun onSuccess(result: TriviaServerStatusResponseData?) {
        repository.serverStatusLiveData.postValue(Resource.success(result))
    }

    override fun onError(e: Exception?) {
        repository.serverStatusLiveData.postValue(Resource.error())
    }
}
