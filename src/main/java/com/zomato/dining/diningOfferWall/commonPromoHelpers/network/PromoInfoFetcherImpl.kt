/*
 * Resolves the full payment-info address from the configured base URL and hands the POST to the
 * Retrofit service.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.network

import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoPaymentInfoResponse
import okhttp3.FormBody
import retrofit2.Response

internal class PromoInfoFetcherImpl(private val service: PromoPaymentService) : PromoInfoFetcher {
    companion object {
        private const val BASE_URL_KEY = "DiningSdk"
        private const val PROMO_PAYMENT_INFO_URL = "gw/benefit/promo-payment-info"
    }

    override suspend fun requestPaymentInfo(url: String?, body: FormBody): Response<PromoPaymentInfoResponse> {
        val baseUrl = NetworkConfigHolder.getUrlForTag(BASE_URL_KEY).orEmpty()
        // A null url falls back to the default path, and a missing base URL becomes empty, so the
        // request then goes to the path alone.
        return service.postPaymentInfo(baseUrl + (url ?: PROMO_PAYMENT_INFO_URL), body)
    }
}
