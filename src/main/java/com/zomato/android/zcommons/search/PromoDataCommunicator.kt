package com.zomato.android.zcommons.search

/**
 * Holds the promos applied on the listing screens; the cart sends them with its recommendations
 * request.
 */
object PromoDataCommunicator {
    private val appliedPromoMap = HashMap<String, String>()

    fun getAppliedPromoMap(): Map<String, String>? = appliedPromoMap
}
