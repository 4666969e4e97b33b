package com.zomato.dining.trBookingFlowV2.view

/**
 * Helpers for pairing an id with supplied data and filtering items against a set of ids.
 */
interface TrBookingDataHelper {
    fun createPair(prevId: String, supplier: List<*>?): Pair<Any,Any>
    fun filterItems(items: ArrayList<*>?, ids: Set<*>): ArrayList<Any>
}
