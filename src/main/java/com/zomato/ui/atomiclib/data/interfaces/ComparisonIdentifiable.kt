package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data with an id and a hash to tell changed contents apart.
 */
interface ComparisonIdentifiable {
    val id: String?

    val comparisonHash: String?
}
