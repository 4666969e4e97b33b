/*
 * Retrofit interface for the gift card balance and claim requests.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.api

import com.library.zomato.ordering.zomatoGiftCards.balancePage.data.GiftCardBalanceApiData
import com.library.zomato.ordering.zomatoGiftCards.giftCardClaimFragmentData.GiftCardClaimResponseWrapper
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface GiftCardBalanceApi {
    @POST
    fun fetchGiftCardBalance(@Url url: String,@Body body:HashMap<String,Any>): Call<GiftCardBalanceApiData>

    @POST
    fun claimGiftCard(@Url url: String,@Body body:HashMap<String,Any>): Call<GiftCardClaimResponseWrapper>
}
