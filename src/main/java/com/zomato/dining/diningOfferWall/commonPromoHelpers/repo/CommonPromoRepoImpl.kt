/*
 * Builds a form request from the promo code and the optional init model, sends it through the
 * fetcher on the IO dispatcher, and wraps the outcome in a Resource. A thrown exception and a
 * non-2xx status both produce the same generic error message.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.repo

import com.application.zomato.R
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.DiningPromoInitModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.network.PromoInfoFetcher
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoPaymentInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody

internal class CommonPromoRepoImpl(
    private val fetcher: PromoInfoFetcher,
    private val promoInitModel: DiningPromoInitModel?
) : CommonPromoRepo {
    override suspend fun fetchPromoPaymentInfo(promoCode: String, url: String?): Resource<PromoPaymentInfoResponse> = withContext(
        Dispatchers.IO) {
        try {
            // Every field is always added: a missing init model, payment details, service type or
            // city gives an empty value rather than leaving the field out.
            val requestBody = FormBody.Builder()
                .add("promo_name", promoCode)
                .add("payment_method_type", promoInitModel?.paymentDetails?.paymentMethodType.orEmpty())
                .add("payment_method_type_for_promo", promoInitModel?.paymentDetails?.paymentMethodTypeForPromo.orEmpty())
                .add("service_type", promoInitModel?.serviceType.orEmpty())
                .add("country_id", LocationHelper.getCity()?.countryId?.toString().orEmpty())
                .build()
            // A non-2xx response is reported as an error, the same as a thrown exception.
            val response = fetcher.requestPaymentInfo(url, requestBody)
            if (response.isSuccessful) {
                // A successful response can still have a null body, and that null is passed into
                // success unchanged.
                Resource.success<PromoPaymentInfoResponse>(response.body())
            } else {
                Resource.error(ResourceUtils.m(R.string.something_went_wrong_generic))
            }
        } catch (ex: Exception) {
            // Any exception from building the body or from the network call is caught here and
            // does not reach the caller.
            Resource.error(ResourceUtils.m(R.string.something_went_wrong_generic))
        }
    }
}
