/*
 * Builds and sends the additional promo info request for a list of vouchers. It first writes the
 * selected payment method into the cart order request held by CartPromoSingletonPaymentModel. It
 * then builds query parameters from the version map plus any current location, maps each voucher
 * to a request body, and posts the payload with the repo's resId and cartId through initModel.
 */
package com.library.zomato.ordering.newpromos.repo.network

import com.library.zomato.ordering.newpromos.repo.CartPromoSingletonPaymentModel
import com.library.zomato.ordering.newpromos.repo.model.AdditionalInfoRequestVoucherBody
import com.library.zomato.ordering.newpromos.repo.model.PromoAdditionalInfoRequestPayload
import com.library.zomato.ordering.newpromos.repo.model.PromoAdditionalInfoResponse
import com.library.zomato.ordering.newpromos.repo.model.PromoCartPaymentInfo
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher
import retrofit2.Response

internal suspend fun PromoServiceRepoImpl.fetchAdditionalPromoInfoResponse(
    voucherList: List<Voucher>
): Response<PromoAdditionalInfoResponse?> {

    // Attach the currently selected payment instrument to the cart request
    val orderRequest = CartPromoSingletonPaymentModel.getInstance()?.cartOrderRequest
    // This changes the shared cart order request, so later readers of the singleton see this
    // payment info; if there is no request, the payload carries a null order.
    if (orderRequest != null) orderRequest.paymentInfo = PromoCartPaymentInfo(
        CartPromoSingletonPaymentModel.getInstance()?.paymentInstrument?.paymentMethodType,
        CartPromoSingletonPaymentModel.getInstance()?.paymentInstrument?.paymentMethodTypeForPromo
    )

    val queryMap = NetworkUtils.getVersionMap()

    LocationHelper.getCurrentLocation()?.let { queryMap.putAll(it.locationParams) }

    val vouchersList: ArrayList<AdditionalInfoRequestVoucherBody> = ArrayList()

    // Makes one body per input voucher, in order; an empty list sends an empty array.
    voucherList.forEach {
        vouchersList.add(
            AdditionalInfoRequestVoucherBody(
                it.voucherCode,
                it.offerId,
                it.promoPaymentMethodInfo
            )
        )
    }

    val payload = PromoAdditionalInfoRequestPayload(
        vouchersList,
        resId.toString(),
        orderRequest,
        cartId
    )
    return initModel.fetchAdditionalPromoInfo(queryMap , payload)
}
