/*
 * Wraps the additional promo info request in a cold flow: each collection runs the call once and
 * emits the returned vouchers.
 */
package com.library.zomato.ordering.newpromos.repo.network

import com.zomato.reviewsFeed.feed.data.network.safeNetworkCall
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun PromoServiceRepoImpl.fetchAdditionalPromoInfoFlow(
    voucherList: List<Voucher>
): Flow<List<Voucher>?> = flow {
    val response = safeNetworkCall {
        fetchAdditionalPromoInfoResponse(voucherList)
    }
    // Emits null when the result has no data or the data has no vouchers.
    emit(response.data?.vouchers)
}
