/*
 * Declares the POST calls behind the gift card purchase pages: customisation, order details and
 * summary, order history, and the landing page. Every method takes its whole endpoint through
 * @Url, so the interface holds no paths; the repository supplies both URL and body. Four calls
 * return a Call that the caller must enqueue or execute, while getOrderSummary suspends and
 * returns the parsed body directly.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api

import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCustomisationApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardLandingPageData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderHistoryApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderSummaryApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo.GiftCardLandingPageRequest
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo.GiftCardOrderDetailRequest
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo.GiftCardOrderHistoryRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit interface of the gift card purchase pages; each call takes its full URL from the
 * repository.
 */
interface GiftCardApiService {
    /**
     * The body is typed Any, so the converter serializes whatever object the caller passes, as it
     * stands.
     */
    @POST
    fun getCustomisationPage(@Url url: String, @Body body: Any): Call<GiftCardCustomisationApiData>

    @POST
    fun getOrderDetails(@Url url: String, @Body body: GiftCardOrderDetailRequest): Call<GiftCardOrderSummaryApiData>

    /**
     * Same URL and body as getOrderDetails, but for coroutine callers: a failed call throws
     * instead of reaching a Callback.
     */
    @POST
    suspend fun getOrderSummary(@Url url: String, @Body body: GiftCardOrderDetailRequest): GiftCardOrderSummaryApiData

    /**
     * Retrofit binds by annotation, not position, so putting the body before the URL changes
     * nothing in the request.
     */
    @POST
    fun getOrderHistory(@Body body: GiftCardOrderHistoryRequest, @Url url: String): Call<GiftCardOrderHistoryApiData>

    @POST
    fun getLandingPage(@Url url: String, @Body body: GiftCardLandingPageRequest): Call<GiftCardLandingPageData>
}
