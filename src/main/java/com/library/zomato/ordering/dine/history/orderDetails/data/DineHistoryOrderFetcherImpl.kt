/*
 * Implements DineHistoryOrderFetcher by passing the query map straight to DineApiService and
 * returning its page data unchanged.
 */
package com.library.zomato.ordering.dine.history.orderDetails.data

import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.history.DineHistoryOrderPageData
import com.library.zomato.ordering.dine.history.orderDetails.domain.DineHistoryOrderFetcher
import java.util.HashMap

class DineHistoryOrderFetcherImpl(
    private val service: DineApiService
) : DineHistoryOrderFetcher {

    /**
     * Suspends until the service call finishes; any exception from the service reaches the caller.
     */
    override suspend fun fetchOrder(query: HashMap<String,String>): DineHistoryOrderPageData {
        return service.fetchDineHistoryOrder(query)
    }
}
