package com.library.zomato.ordering.newpromos.repo.model

import java.io.Serializable

/**
 * Element of PromoCartData's list; nothing in the app reads its fields.
 */
class PromoCartAppliedOfferData : Serializable
