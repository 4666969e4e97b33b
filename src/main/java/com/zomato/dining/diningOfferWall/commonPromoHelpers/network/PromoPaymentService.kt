/*
 * Retrofit declaration in which @Url supplies the whole address at call time, so @POST carries no
 * fixed path.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.network

import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoPaymentInfoResponse
import okhttp3.FormBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

internal interface PromoPaymentService {
    @POST
    suspend fun postPaymentInfo(@Url url: String, @Body body: FormBody?): Response<PromoPaymentInfoResponse>
}
