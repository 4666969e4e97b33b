/*
 * Suspend contract that posts a form body and returns the raw Retrofit offer wall response.
 */
package com.zomato.dining.diningOfferWall.network

import com.zomato.dining.diningOfferWall.data.DiningOfferWallResponse
import okhttp3.FormBody
import retrofit2.Response

interface DiningOfferWallFetcher {
    suspend fun fetchOfferWall(
        body: FormBody
    ): Response<DiningOfferWallResponse>
}
