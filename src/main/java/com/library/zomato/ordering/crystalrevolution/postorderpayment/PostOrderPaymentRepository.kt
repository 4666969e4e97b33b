package com.library.zomato.ordering.crystalrevolution.postorderpayment

/* [PostOrderPaymentRepository] is a repository
fetching post order data*/
interface PostOrderPaymentRepository {
    /**
     * Params become the request body fields, and both calls suspend until answered.
     */
    suspend fun postPayment(params: HashMap<String, String>): PostOrderPaymentResponse
    suspend fun getPaymentStatus(params: HashMap<String, String>): PostOrderPaymentStatusWrapper
}
