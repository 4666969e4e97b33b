package com.library.zomato.ordering.data

/**
 * Payload of a generic ("offer_type_generic") offer: only the fields every offer carries.
 */
class VoucherOffer : BaseOfferData()
