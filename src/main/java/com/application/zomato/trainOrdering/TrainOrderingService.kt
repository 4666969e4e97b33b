/*
 * Retrofit GET whose full address comes from the url argument, sent with optional query
 * parameters.
 */
package com.application.zomato.trainOrdering

import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface TrainOrderingService {

    @GET("")
    suspend fun fetchPage(
        @Url url: String,
        @QueryMap params: HashMap<String, Any>?
    ) : TrainOrderingApiResponse
}
