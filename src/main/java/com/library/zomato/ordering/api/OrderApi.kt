/*
 * Retrofit declarations for the ordering endpoints: menu and recommendation fetches keyed by
 * restaurant id, order history, favourite orders, visit unlocking, the call-server action, logout
 * and app config. Each returns a Call that the caller must execute or enqueue, because declaring a
 * call sends nothing. Several calls mix fixed @Query values with one or more @QueryMap arguments,
 * so the entries of every map land in the same query string, and a key present in two maps is sent
 * twice.
 */
package com.library.zomato.ordering.api

import com.library.zomato.ordering.data.RecommendedItemsResponse
import com.library.zomato.ordering.data.UnlockedPageWrapper
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.menucart.models.CallServerData
import com.library.zomato.ordering.order.accounts.network.AppConfigResponse
import com.library.zomato.ordering.order.history.OrderHistoryResponse
import com.zomato.commons.network.RestaurantRequest
import com.zomato.commons.network.models.CommonResponse
import com.zomato.commons.network.models.Response
import com.zomato.restaurantkit.newRestaurant.data.GsonGenericFavOrderResponse
import okhttp3.FormBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface OrderApi {
    /**
     * Posts a raw RequestBody, so the caller chooses its content type and encoding.
     */
    @POST("dining/get_call_server_action")
    fun callServerAction(@Body requestBody: RequestBody): Call<CallServerData>

    @RestaurantRequest
    @GET("order/menu/recommend/{resID}")
    fun recommendedItems(
        @Path("resID") resID: Int,
        @Query("include_payment_methods") include_payment_methods: Int,
        @QueryMap params: Map<String, String>?,
        @Query("mode") mode: String?,
        @Query("type") type: String?,
        @Query("active_express_items") active_express_items: Int,
        @QueryMap queryMap: Map<String, String>?,
        @Query("event_id") eventId: Int,
        @Query("is_takeaway") is_takeaway: Int,
        @Query("is_dine_out") is_dine_out: Int,
        @Query("fulfillment_type") fulfillment_type: String?,
        @Query("flow_identifier") flow_identifier: String?,
    ): Call<RecommendedItemsResponse>

    /**
     * A path from the host's root, so this call skips the path of the base URL that the rest of the interface uses.
     */
    @POST("/gw/auth/logout/all")
    fun logoutAll(@Body requestBody: RequestBody?): Call<Response>

    /**
     * uuid goes in the query string next to params, while the optional body carries the rest of
     * the request.
     */
    @POST("favorite_order.json")
    fun favoriteOrder(@Query("uuid") uuid: String, @QueryMap params : Map<String, String>?, @Body requestBody: RequestBody?): Call<GsonGenericFavOrderResponse>

    /**
     * A null type or filter is dropped from the URL, but start is always present.
     */
    @GET("order/alltabs.json")
    fun orderHistory(@Query("type") type: String?, @Query("start") start: Int, @Query("filter") filter: String?): Call<OrderHistoryResponse>

    /**
     * Unlike logoutAll, this path sits under the base URL, and the response parses as
     * CommonResponse.
     */
    @POST("logout.json")
    fun logout(@Body requestBody: RequestBody?): Call<CommonResponse>

    /**
     * The map is sent as query parameters; O2AppConfigImpl passes its version and network_type
     * entries here.
     */
    @GET("geto2appconfig.json")
    fun getAppConfig(@QueryMap queryMap : Map<String, String>?) : Call<AppConfigResponse>

    @POST("order/menu.json/{resID}")
    fun fetchMenu(
        @Path("resID") resId: Int,
        @Query("include_payment_methods") include_payment_methods: Int,
        @QueryMap queryParams: Map<String, String>?,
        @Query("mode") mode: String?,
        @Query("type") type: String?,
        @Query("active_express_items") active_express_items: Int,
        @Query("delivery_subzone_id") delivery_subzone_id: Int?,
        @QueryMap queryMap: Map<String, String>?,
        @Query("postback_params") postback_params: String?,
        @Query("event_id") eventId: Int,
        @Query("is_takeaway") is_takeaway: Int,
        @Query("is_dine_out") is_dine_out: Int,
        @Query("gold_unlocked") gold_unlocked: Int,
        @QueryMap defaultQueryParams: Map<String, String>?,
        @Body body: FormBody
    ): Call<ZMenuInfo>

    @POST("red/unlock_visit.json")
    @FormUrlEncoded
    fun unlockVisit(
        @Field("res_id") resId: Int,
        @QueryMap extraParams: Map<String, String>?
    ): Call<UnlockedPageWrapper.Container>

}
