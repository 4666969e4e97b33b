package com.library.zomato.ordering.dine

import com.library.zomato.ordering.dine.history.DineHistoryOrderPageData
import retrofit2.http.GET
import retrofit2.http.QueryMap
import java.util.HashMap

/**
 * Dine-in endpoints; the fetchers of the dine screens call it through CommonsKitHelper.createService.
 */
interface DineApiService {

    /** The query map of the history screen's init model goes out unchanged as query parameters. */
    @GET("dine/history/order_details")
    suspend fun fetchDineHistoryOrder(@QueryMap query: HashMap<String, String>): DineHistoryOrderPageData
}
