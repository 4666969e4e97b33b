package com.application.zomato.npsreview.service

import com.application.zomato.npsreview.model.NPSPageModel
import com.application.zomato.npsreview.model.NpsRatingRequestModel
import com.application.zomato.npsreview.model.NpsRatingResponseModel
import com.application.zomato.npsreview.model.NpsRequestModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface NpsService {
    /**
     * An absolute URL overrides the Retrofit base URL, so these endpoints ignore the configured
     * host. Each queryParams entry becomes a URL query parameter.
     */
    @POST("https://api.service.example/gw/nps/v1/survey")
    fun fetchSurvey(
        @Body request: NpsRequestModel,
        @QueryMap queryParams: Map<String, String>
    ): Call<NPSPageModel>

    @POST("https://api.service.example/gw/nps/v1/rating")
    fun postRating(
        @Body request: NpsRatingRequestModel,
        @QueryMap queryParams: Map<String, String>
    ): Call<NpsRatingResponseModel>
}
