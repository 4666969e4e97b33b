package com.library.zomato.ordering.dine.history.orderDetails.domain

import com.library.zomato.ordering.dine.history.DineHistoryOrderPageData
import java.util.HashMap

/**
 * Loads one dine order for the given query params.
 */
interface DineHistoryOrderFetcher {
    suspend fun fetchOrder(query: HashMap<String, String>): DineHistoryOrderPageData
}
