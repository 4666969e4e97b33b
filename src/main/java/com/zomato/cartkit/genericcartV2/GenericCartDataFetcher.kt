/*
 * Wraps the three cart network calls, taking each endpoint URL from the init model. initModel must
 * be non-null before any call, or the !! throws. The Retrofit service is built lazily with the
 * given tag on first use and then reused.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.commons.network.retrofit.RetrofitHelper
import java.util.HashMap

class GenericCartDataFetcher(private val tag: String, val initModel: GenericCartInitModel?) {

    private val service: GenericCartApi by lazy {
        RetrofitHelper.createRetrofitService(GenericCartApi::class.java, tag)
    }

    suspend fun fetchCart(map: HashMap<String, Any>): GenericCartPageResponse =
            service.fetchCart(initModel!!.cartApi, map, queryMap = hashMapOf())

    suspend fun fetchPaymentStatus(
            postBodyMap: HashMap<String, Any>
    ): GenericCartPaymentStatusResponse =
            service.fetchPaymentStatus(initModel!!.pollingApi, postBodyMap)

    suspend fun placeOrder(map: HashMap<String, Any>): GenericCartPlaceOrderResponse =
            service.placeOrder(initModel!!.placeOrderApi, map)
}
