/*
 * Retrofit interface for the trivia backend calls. Every method takes the full request URL through
 * @Url, so no endpoint path is fixed here and callers pick it at runtime. All methods but one
 * return a Call that the caller must execute or enqueue. getLivePeople is a suspend function that
 * returns the Response directly, so it must be called from a coroutine.
 */
package com.zomato.gamification.trivia

import com.zomato.gamification.trivia.lobby.TriviaLobbyResponseModel
import com.zomato.gamification.trivia.models.TriviaBaseResponse
import com.zomato.gamification.trivia.models.TriviaBaseResponseModel
import com.zomato.gamification.trivia.models.TriviaCartResponseModel
import com.zomato.gamification.trivia.models.TriviaLivePeopleData
import com.zomato.gamification.trivia.models.TriviaLobbyEventTimelineResponse
import com.zomato.gamification.trivia.models.TriviaQuizOptionSubmitRequestData
import com.zomato.gamification.trivia.models.TriviaQuizQuestionCountResponseData
import com.zomato.gamification.trivia.models.TriviaServerStatusResponseData
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface TriviaApiService {

    @POST
    fun getQuizData(@Url url:String?):Call<TriviaCartResponseModel>

    @POST
    fun submitQuizOption(@Url url: String,
                   @retrofit2.http.Body TriviaQuizOptionSubmitRequestData: TriviaQuizOptionSubmitRequestData):Call<TriviaQuizQuestionCountResponseData>

    @POST
    fun submitQuizAnswer(@Url url: String,
                   @retrofit2.http.Body TriviaQuizOptionSubmitRequestData: TriviaQuizOptionSubmitRequestData):Call<TriviaBaseResponseModel>

    @POST
    fun fetchLobby(@Url url: String?,
                   @retrofit2.http.Body body: RequestBody?):
                    Call<TriviaLobbyResponseModel>

    @GET
    fun getLobbyEventTimeline(@Url url: String):
                    Call<TriviaLobbyEventTimelineResponse>

    /**
     * As a suspend call, transport failures are thrown, while HTTP error statuses come back inside
     * the Response.
     */
    @POST
    suspend fun getLivePeople(@Url url: String):
                    Response<TriviaLivePeopleData>


    @POST
    fun postLobbyEventTimeline(@Url url: String, @retrofit2.http.Body body: RequestBody?) :
                    Call<TriviaLobbyEventTimelineResponse>


    @POST
    fun getServerStatus(@Url url: String):Call<TriviaServerStatusResponseData>
}
