package com.daldelia.quickdelivery.service.api

import com.calvizo.calvizoCommonsKit.models.tips.TipsCartResponseWrapper
import com.daldelia.quickdelivery.ui.base.payments.models.GenericOrderStatusResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface TipsApiService {
    /**
     * Status of the tip order being paid for; poll_start_ts is left out on the first poll.
     */
    @GET("v1/generic_order/{order_id}/status")
    suspend fun getOrderStatus(
        @Path("order_id") orderId: Int,
        @QueryMap queryMap: HashMap<String, Any?>
    ): GenericOrderStatusResponse?

    /**
     * The tip cart for the tip_amount in the query.
     */
    @GET("v1/tips/cart")
    suspend fun getTipsCart(@QueryMap queryMap: HashMap<String, Any?>): TipsCartResponseWrapper
}
