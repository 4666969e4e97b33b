/*
 * Retrofit interface for the cart and order HTTP endpoints, where each suspend function makes one
 * POST and returns the parsed response body. Bodies come in three forms: a map body, a prebuilt
 * FormBody, or form-encoded fields. Callers pass any extra query values, headers and fields
 * through the map parameters.
 */
package com.library.zomato.ordering.menucart

import com.library.zomato.ordering.data.BuildCartResponse
import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.CartRecommendationsResponse
import com.library.zomato.ordering.data.CartSimilarItemsResponse
import com.library.zomato.ordering.data.GetOrderPaymentStatusResponse
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.zomato.commons.network.RequestMarker
import com.zomato.commons.network.RequestTag

import okhttp3.FormBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CartApi {

    /**
     * A path starting with a slash resolves from the host root instead of being appended to the
     * base URL's path, unlike the relative order/ paths below.
     */
    @POST("/gw/cart/recommend/similar-items")
    suspend fun getSimilarItems(
        @retrofit2.http.Body body: HashMap<String, Any>
    ): CartSimilarItemsResponse

    /**
     * The query string, form body and headers all arrive as ready-made collections, so the caller
     * builds all three.
     */
    @POST("order/new_cart.json")
    @RequestTag
    @RequestMarker
    suspend fun calculateCart(
        @QueryMap queryParams: Map<String, String>,
        @retrofit2.http.Body body: FormBody,
        @HeaderMap headers: Map<String, String>
    ): CalculateCart.Container

    @POST("/gw/cart/build")
    @RequestTag
    @RequestMarker
    suspend fun buildCart(
        @retrofit2.http.Body body: HashMap<String, Any>
    ): BuildCartResponse

    /**
     * Retrofit leaves out a field whose value is null, so location is sent only when known, and
     * fieldMap adds any further fields.
     */
    @POST("order/cart/recommend")
    @FormUrlEncoded
    suspend fun getCartRecommendations(
        @Field("res_id") restaurantId: String,
        @Field("delivery_mode") deliveryMode: String,
        @Field("cart_info") cartInfo: String,
        @Field("applied_filter_slugs") tags: String,
        @Field("location") location: String?,
        @FieldMap fieldMap: Map<String, String>
    ): CartRecommendationsResponse


    /**
     * random_uuid goes in the query string, while every other value goes in the form-encoded body.
     */
    @POST("order/make.json")
    @RequestTag
    @FormUrlEncoded
    suspend fun makeOnlineOrder(
        @FieldMap fieldMap: Map<String, String>,
        @Query("random_uuid") randomUuid: String
    ): MakeOnlineOrderResponse.Container

    /**
     * The three nullable fields are dropped from the body when null, and order_id is always sent.
     */
    @POST("order/get_payments_status")
    @FormUrlEncoded
    suspend fun getPaymentStatus(
        @Field("order_id") orderId: String,
        @Field("retry_count") retryCount: String?,
        @Field("payment_method_name") paymentMethodName: String?,
        @Field("service_type") serviceType: String?
    ): GetOrderPaymentStatusResponse
}
