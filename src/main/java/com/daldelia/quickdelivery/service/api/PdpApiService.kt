package com.daldelia.quickdelivery.service.api

import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpResponse
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductListingResponseModal
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductListingWidgetsResponse
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductNotifyMeRequestModel
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductNotifyMeResponseModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface PdpApiService {
    /**
     * The product page of one product.
     */
    @GET("v1/product/{product_id}")
    suspend fun getPdpResponse(@Path("product_id") productId: String): PdpResponse?

    /**
     * The categories of a listing page, for the category ids in the query.
     */
    @GET("v1/listing/categories")
    suspend fun fetchPlpCategories(@QueryMap params: HashMap<String, String>): ProductListingResponseModal

    /**
     * The widgets of a listing page, for the query of the selected category.
     */
    @GET("v1/listing/widgets")
    suspend fun fetchPlpListingWidget(@QueryMap params: HashMap<String, String>): ProductListingWidgetsResponse

    /**
     * The next page of listing widgets, from the url the previous page's pagination gave.
     */
    @GET
    suspend fun fetchPaginatedWidgets(@Url url: String): ProductListingWidgetsResponse

    /**
     * Asks to be told when an out-of-stock product is back.
     */
    @POST("v1/product/notify_me")
    suspend fun notifyMe(@Body body: ProductNotifyMeRequestModel): ProductNotifyMeResponseModel

    /**
     * Cancels the order with the given reason; the raw response is returned.
     */
    @FormUrlEncoded
    @POST("v1/order/{order_id}/cancel")
    suspend fun cancelOrder(@Path("order_id") orderId: String?, @FieldMap params: HashMap<String, String>): Response<Any>
}
