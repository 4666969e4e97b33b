/*
 * Retrofit interface for the online order history endpoint, posting a parameter map as the body to
 * a full URL given by the caller.
 */
package com.library.zomato.ordering.history.repo

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import java.util.HashMap
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface OrderHistoryService {

    @POST
    fun fetchOrderHistory(
        @Url url: String,
        @Body params: HashMap<String, Any?>
    ): Call<SearchAPIResponse>

    companion object OrderHistoryUrls {
        // Evaluated once, when the companion is first used, so a later change to the API host is
        // not seen here.
        val onlineOrderUrl = CommonsKitHelper.getApiHost() + "gw/order/history/online_order"
    }
}
