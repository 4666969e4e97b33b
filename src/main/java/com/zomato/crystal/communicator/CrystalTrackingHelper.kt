package com.zomato.crystal.communicator

/**
 * Lets crystal screens send an event with only the fields they have, some of them possibly null;
 * every missing or null field goes out as an empty string.
 */
object CrystalTrackingHelper {

    fun EventTracker.trackEvent(
        category: String,
        action: String? = null,
        label: String? = null,
        valueString: String? = null,
        productId: String? = null,
        productName: String? = null,
        affiliation: String? = null,
        ruleId: String? = null,
        requestId: String? = null,
        dataId: String? = null
    ) {
        trackEvent(
            category,
            action ?: "",
            label ?: "",
            valueString ?: "",
            productId ?: "",
            productName ?: "",
            affiliation ?: "",
            ruleId ?: "",
            requestId ?: "",
            dataId ?: ""
        )
    }
}
