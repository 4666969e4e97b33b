/*
 * Network contract that ZomatoPayV3CartRepoImpl delegates to. Each call takes a fully built query
 * map and returns a nullable parsed response. It also inherits ZomatoPayRepository's members.
 */
package com.zomato.dining.zomatoPayV3.network

import com.zomato.dining.zomatoPayV3.common.ZomatoPayPaymentConfirmationResponse
import com.zomato.dining.zomatoPayV3.common.ZomatoPayRepository
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse

interface ZomatoPayV3Fetcher : ZomatoPayRepository {

    suspend fun fetchCart(
        queryParams: HashMap<String, String>
    ): ZomatoPayV3CartPageResponse?

    suspend fun fetchPaymentConfirmationDialogData(
        queryParams: HashMap<String, String>
    ): ZomatoPayPaymentConfirmationResponse?

}
