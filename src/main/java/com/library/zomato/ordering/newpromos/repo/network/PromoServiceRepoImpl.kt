package com.library.zomato.ordering.newpromos.repo.network

import com.library.zomato.ordering.newpromos.repo.model.PromoResponse
import com.zomato.commons.actions.promos.ManualPromoAppliedResponse
import com.zomato.reviewsFeed.feed.data.network.safeNetworkCall
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoPaymentInfoResponse
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher
import kotlinx.coroutines.flow.Flow

/**
 * Holds the request context of one promo screen; the network extensions in this package read it.
 * viewModel is the payment method id sent as payment_method_id; cartId is sent as the payload's
 * postback params.
 */
class PromoServiceRepoImpl(
    val initModel: PromoService,
    val resId: Int? = null,
    val cartId: String? = null,
    val serviceType: String? = null,
    val paymentDetails: String? = null,
    val locationDetails: String? = null,
    val cartDetails: String? = null,
    val appliedSaltDetails: String? = null,
    val apiCallData: ApiCallActionData? = null,
    val viewModel: String? = null,
    val paymentMethodType: String? = null,
    val paymentMethodTypeForPromo: String? = null
) {

    fun fetchAdditionalInfo(voucherList: List<Voucher>): Flow<List<Voucher>?> =
        fetchAdditionalPromoInfoFlow(voucherList)

    fun fetchAdditionalInfoV2(voucherList: List<Voucher>): Flow<PromoResponse?> =
        fetchAdditionalPromoInfoV2Flow(voucherList)

    /**
     * Null on any failure, so callers treat a failed call like an empty answer.
     */
    suspend fun fetchPromoPaymentInfo(url: String?, promoCode: String): PromoPaymentInfoResponse? =
        safeNetworkCall { fetchPromoPaymentInfoResponse(promoCode, url) }.data

    suspend fun fetchManualPromoInfo(promoCode: String, postBody: String?, url: String?): ManualPromoAppliedResponse? =
        safeNetworkCall { fetchManualPromoInfoResponse(promoCode, postBody, url) }.data
}
