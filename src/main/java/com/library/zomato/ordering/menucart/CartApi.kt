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

import retrofit2.http.c
import retrofit2.http.d
import retrofit2.http.e
import retrofit2.http.j
import retrofit2.http.o
import retrofit2.http.t
import retrofit2.http.u

/**
 * Retrofit service for cart and order calls; every method suspends, so callers run it from a
 * coroutine and HTTP or parse failures surface as thrown exceptions.
 */
interface CartApi {

    @o("/gw/cart/recommend/similar-items")
    suspend fun getSimilarItems(
        @retrofit2.http.a body: HashMap<String, Any>
    ): CartSimilarItemsResponse

    /**
     * Relative path, so it resolves against the Retrofit base URL, unlike the "/gw" paths, which
     * replace the base URL's path.
     */
    @o("order/new_cart.json")
    @RequestTag
    @RequestMarker
    suspend fun calculateCart(
        @u queryParams: Map<String, String>,
        @retrofit2.http.a body: FormBody,
        @j headers: Map<String, String>
    ): CalculateCart.Container

    @o("/gw/cart/build")
    @RequestTag
    @RequestMarker
    suspend fun buildCart(
        @retrofit2.http.a body: HashMap<String, Any>
    ): BuildCartResponse

    /**
     * Form-encoded; the location field is optional, and fieldMap entries are sent alongside the
     * named fields.
     */
    @o("order/cart/recommend")
    @e
    suspend fun getCartRecommendations(
        @c("res_id") restaurantId: String,
        @c("delivery_mode") deliveryMode: String,
        @c("cart_info") cartInfo: String,
        @c("applied_filter_slugs") tags: String,
        @c("location") location: String?,
        @d fieldMap: Map<String, String>
    ): CartRecommendationsResponse


    /**
     * The random_uuid goes in the query string, separate from the form body, so the same value can
     * be resent on a repeated attempt of one order.
     */
    @o("order/make.json")
    @RequestTag
    @e
    suspend fun makeOnlineOrder(
        @d fieldMap: Map<String, String>,
        @t("random_uuid") randomUuid: String
    ): MakeOnlineOrderResponse.Container

    /**
     * The three optional fields can be passed as null for the first status check.
     */
    @o("order/get_payments_status")
    @e
    suspend fun getPaymentStatus(
        @c("order_id") orderId: String,
        @c("retry_count") retryCount: String?,
        @c("payment_method_name") paymentMethodName: String?,
        @c("service_type") serviceType: String?
    ): GetOrderPaymentStatusResponse
}
