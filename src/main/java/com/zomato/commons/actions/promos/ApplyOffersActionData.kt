package com.zomato.commons.actions.promos

/**
 * Applies the offer to the cart; see [OfferActionBaseData].
 */
class ApplyOffersActionData : OfferActionBaseData()
