package com.library.zomato.ordering.menucart.rv.data

/**
 * Holds cached OtOf data
 */
class OtOfCacheModel {
    /**
     * All fields start null, so a null value means nothing has been cached yet.
     */
    var isOtOfApplied: Boolean? = null
    var itemName: String? = null
    var otOfAmount: Double? = null
}
