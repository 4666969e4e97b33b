/*
 * Retrofit POST call with no fixed path: the caller passes the full URL and a map body, then runs
 * the returned Call.
 */
package com.library.zomato.ordering.orderscheduling.api

import com.library.zomato.ordering.orderscheduling.data.SchedulingTimeResponseData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface SchedulingApi {
    @POST
    fun fetchSchedulingTimes(
        @Url url:String,
        @Body requestData: HashMap<String, Any?>
    ): Call<SchedulingTimeResponseData>
}
