/*
 * Declares the dine-in HTTP calls for Retrofit: each suspend function sends one request to its
 * path, relative to the service's base URL, and returns the parsed response body. GET calls put
 * every map entry into the query string; the two POST calls are form-encoded and send their map as
 * body fields.
 */
package com.library.zomato.ordering.dine

import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartMakePaymentResponse
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageData
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentStatusResponse
import com.library.zomato.ordering.dine.history.DineHistoryOrderPageData
import com.library.zomato.ordering.dine.history.DineTimelinePageData
import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusPageData
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageData
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPlaceOrderResponse
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewPageData
import com.library.zomato.ordering.dine.welcome.data.DineWelcomePageData
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import java.util.HashMap

/**
 * Dine-in endpoints; the fetchers of the dine screens call it through CommonsKitHelper.createService.
 */
interface DineApiService {

    /** The query map of the history screen's init model goes out unchanged as query parameters. */
    @GET("dine/history/order_details")
    suspend fun fetchDineHistoryOrder(@QueryMap query: HashMap<String, String>): DineHistoryOrderPageData

    /**
     * Like the other suspend calls, a response outside 2xx surfaces as a thrown HttpException
     * rather than a null result.
     */
    @GET("dine/history/timeline")
    suspend fun fetchDineTimeline(@QueryMap query: HashMap<String, String>): DineTimelinePageData

    /**
     * Takes a read-only Map where most calls take HashMap; Retrofit encodes either the same way.
     */
    @GET("dine/table_review")
    suspend fun fetchTableReview(@QueryMap query: Map<String, String>): DineTableReviewPageData

    @GET("dine/checkout_cart")
    suspend fun fetchCheckoutCart(@QueryMap query: HashMap<String, String>): DineCheckoutCartPageData

    @FormUrlEncoded
    @POST("dine/checkout_cart/make_order")
    suspend fun makeCheckoutOrder(@FieldMap params: HashMap<String, String>): DineCheckoutCartMakePaymentResponse

    @GET("dine/suborder_cart")
    suspend fun fetchSuborderCart(@QueryMap query: HashMap<String, String>): DineSuborderCartPageData

    @FormUrlEncoded
    @POST("dine/suborder_cart/place_order")
    suspend fun placeSuborder(@FieldMap params: Map<String, String>): DineSuborderCartPlaceOrderResponse

    /**
     * Returns the cart payment status response, a different type from the page data that
     * fetchPaymentStatusPage returns.
     */
    @GET("dine/payment_status")
    suspend fun fetchPaymentStatus(@QueryMap query: HashMap<String, String>): DineCartPaymentStatusResponse

    // path from the method's name (a guess)
    /** The dine payment status page (DinePaymentStatusFragment), polled with the page's query map. */
    @GET("dine/payment_status_page")
    suspend fun fetchPaymentStatusPage(@QueryMap query: Map<String, String>): DinePaymentStatusPageData

    @GET("dine/welcome")
    suspend fun fetchWelcomePage(@QueryMap query: Map<String, String>): DineWelcomePageData
}
