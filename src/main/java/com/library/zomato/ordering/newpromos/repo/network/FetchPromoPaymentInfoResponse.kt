/*
 * Posts a promo code with the repo's payment method fields, restaurant, service type, country and
 * cart details to get payment info for that promo, and returns the raw response.
 */
package com.library.zomato.ordering.newpromos.repo.network

import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoPaymentInfoResponse
import okhttp3.FormBody
import retrofit2.Response

internal suspend fun PromoServiceRepoImpl.fetchPromoPaymentInfoResponse(
    promoCode: String,
    url: String?
): Response<PromoPaymentInfoResponse?> {

    val formBody = FormBody.Builder().apply {
        add("promo_name", promoCode)
        add("payment_method_id", viewModel ?: "")
        add("payment_method_type", paymentMethodType ?: "")
        add("payment_method_type_for_promo", paymentMethodTypeForPromo ?: "")
        add("res_id", resId?.toString() ?: "")
        add("service_type", serviceType ?: "")
        // Country id is sent empty when no city is known.
        add("country_id", LocationHelper.getCity()?.countryId?.toString() ?: "")
        add("cart_details", cartDetails ?: "")
    }.build()

    // A null url falls back to the v2/promo/payment_info path under PromoService.baseUrl.
    return initModel.fetchPromoPaymentInfo(
        PromoService.baseUrl + (url ?: "v2/promo/payment_info"),
        formBody
    )
}
