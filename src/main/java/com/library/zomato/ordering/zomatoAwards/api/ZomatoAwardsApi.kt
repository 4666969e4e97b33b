/*
 * Retrofit declares two form-encoded POST calls for the awards screens. Both are parsed into
 * ZomatoAwardsApiData and returned as a Call that runs only when the caller executes or enqueues
 * it.
 */
package com.library.zomato.ordering.zomatoAwards.api

import com.library.zomato.ordering.zomatoAwards.data.ZomatoAwardsApiData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ZomatoAwardsApi {

    @POST("awards/home")
    @FormUrlEncoded
    fun fetchHome(@Field("location") location: String?, @Field("deeplink_params") params: String?): Call<ZomatoAwardsApiData>

    @POST("awards/nominees")
    @FormUrlEncoded
    fun fetchNominees(@Field("award_id") awardId: String?, @Field("event_id") eventId: String?): Call<ZomatoAwardsApiData>

}
