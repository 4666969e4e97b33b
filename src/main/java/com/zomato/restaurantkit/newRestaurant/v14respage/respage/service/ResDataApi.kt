package com.zomato.restaurantkit.newRestaurant.v14respage.respage.service

import com.zomato.commons.network.ApiEndpoint
import com.zomato.commons.network.NetworkLogging
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData
import okhttp3.FormBody
import retrofit2.http.Path
import retrofit2.http.o
import retrofit2.http.u

interface ResDataApi {

    /**
     * The response body of this call is logged.
     */
    @NetworkLogging(shouldLogResponseBody = true)
    @ApiEndpoint
    @o("restaurant_orp/{resID}")
    suspend fun fetchMasterData(
        @Path("resID") resId: Int,
        @u postBodyParams: Map<String, String>,
        @retrofit2.http.a body: FormBody
    ): MasterResApiResponseData?
}
