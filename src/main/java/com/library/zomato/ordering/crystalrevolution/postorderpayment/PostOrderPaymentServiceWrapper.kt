package com.library.zomato.ordering.crystalrevolution.postorderpayment

import com.library.zomato.ordering.utils.ZUtil

/* [PostOrderPaymentServiceWrapper] is a wrapper for fetching post order data
* [service] service interface
* */
class PostOrderPaymentServiceWrapper(private val service: PostOrderPaymentService) : PostOrderPaymentRepository {
    /**
     * Each call turns the params map into a fresh request body through ZUtil's builder before
     * posting it.
     */
    override suspend fun postPayment(params: HashMap<String, String>) =
        service.postPayment(ZUtil.getRequestBodyBuilder(params).build())

    override suspend fun getPaymentStatus(params: HashMap<String, String>) =
        service.getPaymentStatus(ZUtil.getRequestBodyBuilder(params).build())
}
