/*
 * Builds the V2 additional promo info request as a form-encoded POST. Vouchers become V2 bodies
 * with string offer ids, are wrapped in a details object, and are serialized to JSON for the
 * voucher_detail field. The other form fields come from repo state. Query parameters combine the
 * version map with the current location parameters.
 */
package com.library.zomato.ordering.newpromos.repo.network

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.newpromos.repo.model.AdditionalInfoRequestVoucherBodyV2
import com.library.zomato.ordering.newpromos.repo.model.AdditionalInfoRequestVoucherDetails
import com.library.zomato.ordering.newpromos.repo.model.PromoResponse
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher
import okhttp3.FormBody
import retrofit2.Response

internal suspend fun PromoServiceRepoImpl.fetchAdditionalPromoInfoV2Response(
    voucherList: List<Voucher>
): Response<PromoResponse?> {

    val queryMap: MutableMap<String, String> = NetworkUtils.getVersionMap()

    if (LocationHelper.getCurrentLocation() != null) {
        queryMap.putAll(LocationHelper.getCurrentLocation()!!.locationParams)
    }

    val vouchersList: ArrayList<AdditionalInfoRequestVoucherBodyV2> = ArrayList()

    voucherList.forEach {
        vouchersList.add(
            AdditionalInfoRequestVoucherBodyV2(
                it.voucherCode,
                it.offerId.toString(),
                it.promoPaymentMethodInfo
            )
        )
    }

    val body = AdditionalInfoRequestVoucherDetails(
        vouchersList
    )
    val jsonBody = CommonsKitHelper.toJson(body)

    // Null repo fields are sent as empty strings, so each of these keys is always present;
    // applied_salt_details and post_body are added only when non-empty.
    val formBody = FormBody.Builder().apply {
        add("res_id", resId?.toString() ?: "")
        add("service_type", serviceType ?: "")
        add("payment_details", paymentDetails ?: "")
        add("voucher_detail", jsonBody)
        add("location_details", locationDetails ?: "")
        add("cart_details", cartDetails ?: "")
        if (!appliedSaltDetails.isNullOrEmpty())
            add("applied_salt_details", appliedSaltDetails ?: "")
        if (!apiCallData?.postBody.isNullOrEmpty())
            add("post_body", apiCallData?.postBody ?: "")
    }.build()

    return initModel.fetchAdditionalPromoInfoV2(
        PromoService.postMethod,
        queryMap,
        formBody
    )
}
