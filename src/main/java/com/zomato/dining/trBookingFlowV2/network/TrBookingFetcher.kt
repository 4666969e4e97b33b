/*
 * Declares the suspend call that fetches the booking slots page as a Retrofit response.
 */
package com.zomato.dining.trBookingFlowV2.network

import com.zomato.dining.trBookingFlowV2.TrBookingResponse
import retrofit2.Response

interface TrBookingFetcher {
    suspend fun fetchSlots(queryParams: HashMap<String, Any?>): Response<TrBookingResponse?>
}
