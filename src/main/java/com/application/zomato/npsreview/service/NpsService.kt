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
     * Paths from the host's root, so these endpoints skip the base URL's path. Each queryParams entry becomes a URL query parameter.
     */
    @POST("/gw/nps/v1/survey")
    fun fetchSurvey(
        @Body request: NpsRequestModel,
        @QueryMap queryParams: Map<String, String>
    ): Call<NPSPageModel>

    @POST("/gw/nps/v1/rating")
    fun postRating(
        @Body request: NpsRatingRequestModel,
        @QueryMap queryParams: Map<String, String>
    ): Call<NpsRatingResponseModel>
}
