/*
 * Wraps the generic cart API for coroutine callers. Each suspend function switches to the IO
 * dispatcher, calls one endpoint whose URL comes from the optional init model, and returns that
 * call's result. The service is created lazily on first use.
 */
package com.application.zomato.genericcart

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.cartkit.genericcartV2.GenericCartInitModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenericCartDataFetcher(val cartInitModel: GenericCartInitModel?) {

    private val service by lazy {
        CommonsKitHelper.createService(GenericCartApi::class.java)
    }

    suspend fun fetchCart(map: HashMap<String, Any>) = withContext(Dispatchers.IO) { service.postPage(cartInitModel?.cartApi, map, HashMap()) }

    suspend fun placeOrder(map: HashMap<String, Any>) = withContext(Dispatchers.IO) { service.postPlaceOrder(cartInitModel?.placeOrderApi, map) }

    suspend fun fetchPaymentStatus(postBodyMap: HashMap<String, Any?>) = withContext(Dispatchers.IO) { service.postPaymentStatus(cartInitModel?.pollingApi, postBodyMap) }
}
