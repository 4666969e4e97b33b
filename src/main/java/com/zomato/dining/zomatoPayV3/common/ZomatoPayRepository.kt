/*
 * Two suspending calls that take string parameter maps: payment data comes back untyped as Any?,
 * and the result as a nullable place-order response.
 */
package com.zomato.dining.zomatoPayV3.common

import com.zomato.dining.zomatoPayV3.data.ZomatoPayPlaceOrderResponse

interface ZomatoPayRepository {
    suspend fun requestPaymentData(params: HashMap<String, String>): Any?

    suspend fun requestPaymentResult(params: HashMap<String, String>): ZomatoPayPlaceOrderResponse?
}
