/*
 * Turns each Retrofit result for a TriviaBaseResponseModel call into a Resource posted on the
 * repository's postOptionLiveData, which QuizViewModel maps to the body only when its status is
 * success.
 */
package com.zomato.gamification.trivia.quiz

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.gamification.trivia.models.TriviaBaseResponseModel
import retrofit2.Call
import retrofit2.Response

class BaseResponseCallback(
    val repo: QuizRepository
) : APICallback<TriviaBaseResponseModel>() {
    override fun onFailureImpl(call: Call<TriviaBaseResponseModel>, throwable: Throwable?) {
        repo.postOptionLiveData.postValue(Resource.error())
    }

    override fun onResponseImpl(
        call: Call<TriviaBaseResponseModel>,
        response: Response<TriviaBaseResponseModel>
    ) {
        val body = response.body()
        // A body whose status is anything other than exactly "success" counts as an error, even on
        // an HTTP 200 reply.
        if (body != null && body.status == "success") {
            repo.postOptionLiveData.postValue(Resource.success(body))
        } else {
            repo.postOptionLiveData.postValue(
                Resource.error(
                    message = if (response.body()?.message.isNullOrBlank()) response.raw().message else response.body()?.message
                )
            )
        }
    }
}
