/*
 * Shared state for the quiz screen: the page config and API service used to build calls, plus
 * three LiveData that the callbacks post into and QuizViewModel maps for its views.
 */
package com.zomato.gamification.trivia.quiz

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.gamification.trivia.TriviaApiService
import com.zomato.gamification.trivia.models.TriviaBaseResponseModel
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.gamification.trivia.models.TriviaQuizQuestionCountResponseData
import com.zomato.gamification.trivia.models.TriviaServerStatusResponseData
import retrofit2.Call

class QuizRepository(
    val pageConfig: TriviaGenericPageConfig?,
    val services: TriviaApiService
) {
    /**
     * Kept so fetchServerStatus can cancel the previous request before it enqueues a new one.
     */
    var serverStatusCall: Call<TriviaServerStatusResponseData>? = null
    val postOptionLiveData = MutableLiveData<Resource<TriviaBaseResponseModel>>()
    val questionCountLiveData = MutableLiveData<Resource<TriviaQuizQuestionCountResponseData>>()
    val serverStatusLiveData = MutableLiveData<Resource<TriviaServerStatusResponseData>>()
}
