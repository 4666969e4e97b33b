/*
 * Retrofit declarations of the promo endpoints. All four are suspend calls that return the raw
 * Response, so callers can check the HTTP status themselves. The first call posts a payload object
 * to a fixed relative path. The other three take their address per call through @Url and send a
 * prebuilt form body as it is.
 */
package com.library.zomato.ordering.newpromos.repo.network

import com.library.zomato.ordering.newpromos.repo.model.PromoAdditionalInfoRequestPayload
import com.library.zomato.ordering.newpromos.repo.model.PromoAdditionalInfoResponse
import com.library.zomato.ordering.newpromos.repo.model.PromoResponse
import com.zomato.commons.actions.promos.ManualPromoAppliedResponse
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoPaymentInfoResponse
import okhttp3.FormBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface PromoService {

    companion object {
        /**
         * Paths below carry no leading slash because they are appended to baseUrl.
         */
        val baseUrl: String
            get() = NetworkConfigHolder.getUrlForTag("Zomato") ?: ""
        const val promoUrl = "v2/promo/payment_info"
        /**
         * Same path as promoUrl. The POST annotation needs a compile-time constant, which const
         * val gives.
         */
        const val postMethod = "v2/promo/payment_info"
    }

    @POST(postMethod)
    suspend fun fetchAdditionalPromoInfo(
        @QueryMap queryMap: Map<String, String>,
        @Body payload: PromoAdditionalInfoRequestPayload
    ): Response<PromoAdditionalInfoResponse?>

    @POST
    suspend fun fetchAdditionalPromoInfoV2(
        @Url url: String,
        @QueryMap queryMap: Map<String, String>,
        @Body body: FormBody
    ): Response<PromoResponse?>

    @POST
    suspend fun fetchManualPromoInfo(@Url url: String, @Body body: FormBody): Response<ManualPromoAppliedResponse?>

    @POST
    suspend fun fetchPromoPaymentInfo(@Url url: String, @Body body: FormBody): Response<PromoPaymentInfoResponse?>
}
