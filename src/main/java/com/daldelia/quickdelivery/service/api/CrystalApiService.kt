package com.daldelia.quickdelivery.service.api

import com.daldelia.quickdelivery.ui.screens.trackOrder.models.TrackOrderWidgetsResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface CrystalApiService {
    /**
     * The track-order widgets of one order (cart_id, order_id, template_version and source in the
     * query); the crystal page and the aerobars read the same response.
     */
    @GET("v1/track_order")
    suspend fun fetch(@QueryMap params: HashMap<String, Any?>): TrackOrderWidgetsResponse
}
