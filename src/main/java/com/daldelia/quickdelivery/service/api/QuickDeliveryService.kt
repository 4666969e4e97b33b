package com.daldelia.quickdelivery.service.api

import com.daldelia.quickdelivery.ui.base.payments.models.OrderStatusResponse
import com.daldelia.quickdelivery.ui.screens.cart.models.CartRequestBody
import com.daldelia.quickdelivery.ui.screens.cart.models.CartResponse
import com.daldelia.quickdelivery.ui.screens.orderdetails.OrderDetailsResponse
import com.daldelia.quickdelivery.ui.screens.print.models.PrintRequest
import com.daldelia.quickdelivery.ui.screens.print.models.PrintResponse
import com.daldelia.quickdelivery.ui.screens.promotions.models.PromotionCampaignRequest
import com.daldelia.quickdelivery.ui.screens.promotions.models.PromotionsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface QuickDeliveryService {
    /**
     * A new cart built from the request body; the response carries the cart id used afterwards. A
     * null tip amount leaves the query parameter out.
     */
    @POST("v1/cart")
    suspend fun createCart(
        @Body body: CartRequestBody,
        @Query("tip_amount") tipAmount: Double? = null
    ): CartResponse?

    /**
     * The existing cart with this id, updated with the request body.
     */
    @PUT("v1/cart/{cart_id}")
    suspend fun updateCart(
        @Path("cart_id") cartId: String,
        @Body body: CartRequestBody,
        @Query("tip_amount") tipAmount: Double? = null
    ): CartResponse?

    /**
     * Checks the cart before payment; the response has the same shape as the cart itself.
     */
    @POST("v1/cart/{cart_id}/validate")
    suspend fun validateCart(
        @Path("cart_id") cartId: String,
        @Body body: CartRequestBody
    ): CartResponse?

    /**
     * Status of the order being paid for; poll_start_ts is left out on the first poll.
     */
    @GET("v1/order/{order_id}/status")
    suspend fun getOrderStatus(
        @Path("order_id") orderId: String,
        @QueryMap queryMap: HashMap<String, String>
    ): OrderStatusResponse?

    /**
     * Starts printing the files of the print cart with this id.
     */
    @POST("v1/print/order")
    suspend fun startPrint(@Body body: PrintRequest): PrintResponse?

    @POST("v1/promotions")
    suspend fun fetchPromotions(@Body body: PromotionCampaignRequest): PromotionsResponse?

    @GET("v1/order/{order_id}")
    suspend fun getOrderDetails(
        @Path("order_id") orderId: String,
        @Query("cart_id") cartId: String,
        @Query("template_version") templateVersion: Int
    ): OrderDetailsResponse?
}
