/*
 * Feeds the repository's questionCountLiveData with a Resource built from each question-count
 * response or call failure; QuizViewModel's questionCountMediator then passes on the Resource's
 * data.
 */
package com.zomato.gamification.trivia.quiz

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.gamification.trivia.models.TriviaQuizQuestionCountResponseData
import retrofit2.Call
import retrofit2.Response

class QuestionCountCallback(
    val repo: QuizRepository
) : APICallback<TriviaQuizQuestionCountResponseData>() {
    override fun onFailureImpl(call: Call<TriviaQuizQuestionCountResponseData>, throwable: Throwable?) {
        // The throwable is not forwarded, so a failed call posts an error with no message.
        repo.questionCountLiveData.postValue(Resource.error())
    }

    override fun onResponseImpl(
        call: Call<TriviaQuizQuestionCountResponseData>,
        response: Response<TriviaQuizQuestionCountResponseData>
    ) {
        val body = response.body()
        if (body != null && body.status == "success") {
            repo.questionCountLiveData.postValue(Resource.success(body))
        } else {
            // Uses a non-blank server message, else the reason phrase of the raw HTTP response,
            // for example when the body is null.
            repo.questionCountLiveData.postValue(
                Resource.error(
                    message = if (response.body()?.message.isNullOrBlank()) response.raw().message else response.body()?.message
                )
            )
        }
    }
}
