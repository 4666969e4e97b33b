/*
 * Declares the suspend call that loads the booking page and returns it as a nullable Resource.
 */
package com.zomato.dining.trBookingFlowV2.network

import com.zomato.commons.network.Resource
import com.zomato.dining.trBookingFlowV2.TrBookingResponse

interface TrBookingRepository {
    suspend fun fetchTrBookingPage(queryParams: Map<String, Any?>?): Resource<TrBookingResponse?>?
}
