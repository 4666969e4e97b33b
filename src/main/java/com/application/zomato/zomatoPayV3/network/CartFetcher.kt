/*
 * Declares the two suspending network calls that ZomatoPayV3CartRepoImpl makes. Each takes a flat
 * string map of request parameters and returns a parsed response that may be null.
 */
package com.application.zomato.zomatoPayV3.network

import com.application.zomato.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.zomato.dining.zomatoPayV3.common.ZomatoPayPaymentConfirmationResponse
import com.zomato.dining.zomatoPayV3.common.ZomatoPayRepository

interface CartFetcher : ZomatoPayRepository {

    suspend fun fetchCart(map: HashMap<String, String>): ZomatoPayV3CartPageResponse?

    suspend fun fetchPaymentConfirmationData(map: HashMap<String, String>): ZomatoPayPaymentConfirmationResponse?
}
