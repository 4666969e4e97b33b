/*
 * Declares the Retrofit endpoint for restaurant master data. It is a suspending POST to
 * restaurant_orp/{resID} that takes a query map and a form body, and its parsed response may be
 * null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.service

import com.zomato.commons.network.ApiEndpoint
import com.zomato.commons.network.NetworkLogging
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData
import okhttp3.FormBody
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ResDataApi {

    /**
     * This annotation marks the response body of this call for logging.
     */
    @NetworkLogging(shouldLogResponseBody = true)
    @ApiEndpoint
    @POST("restaurant_orp/{resID}")
    suspend fun fetchMasterData(
        @Path("resID") resId: Int,
        @QueryMap postBodyParams: Map<String, String>,
        @retrofit2.http.Body body: FormBody
    ): MasterResApiResponseData?
}
