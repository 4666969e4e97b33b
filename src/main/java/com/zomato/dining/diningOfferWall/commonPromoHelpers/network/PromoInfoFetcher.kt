/*
 * Declares the POST for promo payment info, taking an optional path and a form body that the
 * caller has already built.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.network

import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoPaymentInfoResponse
import okhttp3.FormBody
import retrofit2.Response

interface PromoInfoFetcher {
    suspend fun requestPaymentInfo(url: String?, body: FormBody): Response<PromoPaymentInfoResponse>
}
