/*
 * Contract for fetching payment info for a promo code, returned as a Resource success or error.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.repo

import com.zomato.commons.network.Resource
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoPaymentInfoResponse

interface CommonPromoRepo {
    suspend fun fetchPromoPaymentInfo(promoCode: String, url: String?): Resource<PromoPaymentInfoResponse>
}
