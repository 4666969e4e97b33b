package com.daldelia.quickdelivery.service.api

import com.daldelia.quickdelivery.ui.screens.orderhistory.OrderHistoryResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface OrderHistoryApiService {
    /**
     * A page of past orders: next orders from start, in the given template version.
     */
    @GET("v3/history/orders")
    suspend fun fetchOrderHistory(
        @Query("start") start: Int,
        @Query("next") next: Int,
        @Query("template_version") templateVersion: Int
    ): OrderHistoryResponse

    /**
     * The page after the last one, from the url the previous page was given.
     */
    @GET
    suspend fun fetchNextPage(@Url url: String): OrderHistoryResponse
}
