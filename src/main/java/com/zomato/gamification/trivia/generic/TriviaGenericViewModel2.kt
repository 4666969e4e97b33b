/*
 * Base view model that loads a trivia page over the network and reports progress through
 * pageResult. fetchPage posts loading, enqueues the quiz request, then posts success when the
 * body's status equals "success" and an error otherwise, including when the request itself fails.
 * fallbackResult is created here but is not written by this class.
 */
package com.zomato.gamification.trivia.generic

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.gamification.trivia.TriviaApiService
import com.zomato.gamification.trivia.models.TriviaBaseResponse
import com.zomato.gamification.trivia.models.TriviaCartResponseModel
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import retrofit2.Call
import retrofit2.Response

abstract class TriviaGenericViewModel2(
    val pageConfig: TriviaGenericPageConfig,
    val services: TriviaApiService
) : TriviaGenericDataHolder {

    final override val pageResult: MutableLiveData<Resource<TriviaBaseResponse>> = MutableLiveData()

    final override val fallbackResult: MutableLiveData<Resource<TriviaBaseResponse>> = MutableLiveData()

    override fun fetchPage(pageType: String?, pageId: String?) {

        // The request URL comes only from the page config's primary URL.
        val url = pageConfig.apiGetPrimaryURL

        // postValue lets this run from any thread; loading is posted before the request is
        // enqueued, so observers see it first.
        pageResult.postValue(Resource.loading())

        services.getQuizData(url).enqueue(object : APICallback<TriviaCartResponseModel>() {

            override fun onResponseImpl(call: Call<TriviaCartResponseModel>?, response: Response<TriviaCartResponseModel>) {

                // A missing body or any status other than exactly "success" takes the error
                // branch, for example status "failed", or an HTTP error with no body.
                when (response.body()?.status == "success") {
                    true -> {
                        pageResult.postValue(Resource.success(response.body()))
                    }
                    else -> {
                        // Falls back to the HTTP status message when the body carries none
                        val errorMessage = when {
                            response.body()?.message.isNullOrBlank() -> response.raw().message
                            else -> response.body()?.message
                        }

                        pageResult.postValue(Resource.error(errorMessage))
                    }
                }
            }

            // Failures reported by the callback post an error carrying no message.
            override fun onFailureImpl(call: Call<TriviaCartResponseModel>?, t: Throwable?) {
                pageResult.postValue(Resource.error())
            }
        })
    }
}
