package com.zomato.commons.actions.promos

/**
 * Removes the offer from the cart; see [OfferActionBaseData].
 */
class RemoveOffersActionData : OfferActionBaseData()
