/*
 * Sends each pay cart call through ZomatoPayV3Api and turns the caller's map into a form body. The
 * cart fetch is the exception: it passes the map on as query parameters.
 */
package com.zomato.dining.zomatoPayV3.network

import com.zomato.dining.zomatoPayV3.ZomatoPayV3Api
import com.zomato.dining.zomatoPayV3.common.ZomatoPayPaymentConfirmationResponse
import com.zomato.dining.zomatoPayV3.data.ZomatoPayPlaceOrderResponse
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import okhttp3.FormBody

/**
 * Network calls of the pay cart; the parameters go out as form fields.
 */
class ZomatoPayV3FetcherImpl(
    private val api: ZomatoPayV3Api
) : ZomatoPayV3Fetcher {

    /**
     * Each map entry becomes one form field; an empty map yields an empty body.
     */
    private fun formBody(params: HashMap<String, String>): FormBody =
        FormBody.Builder().apply { params.forEach { (key, value) -> add(key, value) } }.build()

    /**
     * The body is empty here, and the params go on as query parameters instead.
     */
    override suspend fun fetchCart(queryParams: HashMap<String, String>): ZomatoPayV3CartPageResponse? =
        api.fetchCartPage(FormBody.Builder().build(), queryParams)

    /**
     * The whole answer is handed on as it arrives, unlike requestPaymentData, which unwraps
     * "response".
     */
    override suspend fun fetchPaymentConfirmationDialogData(queryParams: HashMap<String, String>): ZomatoPayPaymentConfirmationResponse? =
        api.fetchPaymentConfirmation(formBody(queryParams))

    /**
     * Hands on the status inside the answer's "response" wrapper.
     */
    override suspend fun requestPaymentData(params: HashMap<String, String>): Any? =
        api.fetchPaymentStatus(formBody(params)).response

    override suspend fun requestPaymentResult(params: HashMap<String, String>): ZomatoPayPlaceOrderResponse? =
        api.makePayment(formBody(params))
}
