/*
 * Two suspend Retrofit calls post a form body and a query map to fetch menu data for the
 * restaurant id in the path, returning the parsed body directly instead of a Call. fetchMenuV2
 * adds an is-ar-capable header, and its leading slash resolves the path from the host root rather
 * than under the base URL.
 */
package com.library.zomato.ordering.api

import com.library.zomato.ordering.data.MasterApiResponseData
import com.library.zomato.ordering.data.MasterApiResponseDataV2
import com.zomato.commons.network.LogConfig
import com.zomato.commons.network.RestaurantRequest
import okhttp3.FormBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface MenuApi {
    @LogConfig(shouldLogResponseBody = true)
    @RestaurantRequest
    @POST("restaurant_orp/{resID}")
    suspend fun fetchRestaurantMenu(
        @Path("resID") resID: Int,
        @QueryMap queryMap: Map<String, String>,
        @Body body: FormBody) : MasterApiResponseData?

    @LogConfig(shouldLogResponseBody = true)
    @RestaurantRequest
    @POST("/gw/menu/{resID}")
    suspend fun fetchMenuV2(
        @Path("resID") resID: Int,
        @QueryMap queryMap: Map<String, String>,
        @Body body: FormBody,
        @Header("is-ar-capable") isArCapable: String,
    ) : MasterApiResponseDataV2?
}
