/*
 * Delivers server-status results to the repository's serverStatusLiveData as Resource values;
 * QuizViewModel enqueues it from fetchServerStatus, and its serverSyncMediator keeps only data
 * whose status is success.
 */
package com.zomato.gamification.trivia.quiz

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.gamification.trivia.models.TriviaServerStatusResponseData
import retrofit2.Call
import retrofit2.Response

class ServerStatusCallback(
    val repo: QuizRepository
) : APICallback<TriviaServerStatusResponseData>() {
    override fun onFailureImpl(call: Call<TriviaServerStatusResponseData>, throwable: Throwable?) {
        repo.serverStatusLiveData.postValue(Resource.error())
    }

    override fun onResponseImpl(
        call: Call<TriviaServerStatusResponseData>,
        response: Response<TriviaServerStatusResponseData>
    ) {
        val body = response.body()
        // postValue, unlike setValue, can be called from a thread other than the main thread.
        if (body != null && body.status == "success") {
            repo.serverStatusLiveData.postValue(Resource.success(body))
        } else {
            // The message comes from the body when it is non-blank, otherwise from the raw HTTP
            // response.
            repo.serverStatusLiveData.postValue(
                Resource.error(
                    message = if (response.body()?.message.isNullOrBlank()) response.raw().message else response.body()?.message
                )
            )
        }
    }
}
