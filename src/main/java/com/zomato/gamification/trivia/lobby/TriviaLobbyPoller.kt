/*
 * Polls the lobby server status: doWork fetches it on each tick, shouldContinuePolling publishes
 * it as a Resource, and the wait between ticks is always pollingInterval.
 */
package com.zomato.gamification.trivia.lobby

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.gamification.trivia.TriviaApiService
import com.zomato.gamification.trivia.models.TriviaServerStatusResponseData

/**
 * Polls the lobby's server status url every pollingInterval ms until explicitStop, posting each
 * result to serverStatusLiveData as TriviaServerStatusCallback does.
 */
class TriviaLobbyPoller(
    private val api: TriviaApiService,
    private val url: String,
    private val pollingInterval: Long,
    private val serverStatusLiveData: MutableLiveData<Resource<TriviaServerStatusResponseData>>
) : LifecycleAwarePoller<TriviaServerStatusResponseData?>() {

    override suspend fun doWork(): TriviaServerStatusResponseData? = api.getServerStatus(url).execute().body()

    override fun shouldContinuePolling(result: TriviaServerStatusResponseData?): Boolean {
        // Only the status "success" posts a success; any other status, or a null body, posts an
        // error with the reply's message, if any.
        if (result?.status == "success") {
            serverStatusLiveData.postValue(Resource.success(result))
        } else {
            serverStatusLiveData.postValue(Resource.error(result?.message))
        }
        // Returning true for every result keeps polling going, even after errors.
        return true
    }

    override fun nextIntervalDelayInMillis(result: TriviaServerStatusResponseData?): Long? = pollingInterval
}
