/*
 * Implements the repository by forwarding each call to the API service. For every call, the map of
 * request fields goes through the same shared request body builder, is built, and is sent to the
 * matching endpoint.
 */
package com.application.zomato.feedingindia.cartPage.domain

import com.application.zomato.feedingindia.FeedingIndiaApi
import com.application.zomato.feedingindia.cartPage.data.model.FeedingIndiaResponseContainer
import com.application.zomato.feedingindia.cartPage.domain.payment.FeedingIndiaCartPaymentStatusResponseWrapper
import com.application.zomato.feedingindia.cartPage.domain.payment.FeedingIndiaCartPlaceOrderResponse
import com.library.zomato.ordering.utils.ZUtil
import java.util.HashMap

class FeedingIndiaCartRepositoryImpl(private val service: FeedingIndiaApi) :
    FeedingIndiaCartRepository {
    override suspend fun fetchCart(changeMap: HashMap<String, String>): FeedingIndiaResponseContainer =
        service.getCart(ZUtil.getRequestBodyBuilder(changeMap).build())

    override suspend fun placeOrder(changeMap: HashMap<String, String>): FeedingIndiaCartPlaceOrderResponse =
        service.makeOrder(ZUtil.getRequestBodyBuilder(changeMap).build())

    /**
     * The return type is inferred from getOrderStatus, so that call must keep returning a type
     * compatible with the interface's declared wrapper.
     */
    override suspend fun fetchPaymentStatus(changeMap: HashMap<String, String>) =
        service.getOrderStatus(ZUtil.getRequestBodyBuilder(changeMap).build())
}
