/*
 * Wraps the V2 additional promo info request in a cold flow that runs the call on each collection
 * and emits the whole PromoResponse once, or null when the result has no data.
 */
package com.library.zomato.ordering.newpromos.repo.network

import com.library.zomato.ordering.newpromos.repo.model.PromoResponse
import com.zomato.reviewsFeed.feed.data.network.safeNetworkCall
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun PromoServiceRepoImpl.fetchAdditionalPromoInfoV2Flow(
    voucherList: List<Voucher>
): Flow<PromoResponse?> = flow {
    val response = safeNetworkCall {
        fetchAdditionalPromoInfoV2Response(voucherList)
    }
    emit(response.data)
}
