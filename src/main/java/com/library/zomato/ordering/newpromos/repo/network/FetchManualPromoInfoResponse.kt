/*
 * Posts a manually entered promo code as a form body built from repo state, the code, the caller's
 * post body and the current city's country id, and returns the raw response.
 */
package com.library.zomato.ordering.newpromos.repo.network

import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.actions.promos.ManualPromoAppliedResponse
import okhttp3.FormBody
import retrofit2.Response

internal suspend fun PromoServiceRepoImpl.fetchManualPromoInfoResponse(
    promoCode: String,
    postBody: String?,
    url: String?
): Response<ManualPromoAppliedResponse?> {

    // Null values become empty strings, except applied_salt_details, which is left out when null
    // or empty.
    val formBody = FormBody.Builder().apply {
        add("res_id", resId?.toString() ?: "")
        add("service_type", serviceType ?: "")
        add("location_details", locationDetails ?: "")
        add("payment_details", paymentDetails ?: "")
        add("cart_details", cartDetails ?: "")
        add("promo_name", promoCode)
        add("payment_method_type_for_promo", paymentMethodTypeForPromo ?: "")
        add("country_id", LocationHelper.getCity()?.countryId?.toString() ?: "")
        add("post_body", postBody ?: "")
        if (!appliedSaltDetails.isNullOrEmpty())
            add("applied_salt_details", appliedSaltDetails ?: "")
    }.build()

    // The caller's relative url is appended to PromoService.baseUrl; a null url falls back to
    // PromoService.promoUrl.
    return initModel.fetchManualPromoInfo(
        PromoService.baseUrl + (url ?: PromoService.promoUrl),
        formBody
    )
}
