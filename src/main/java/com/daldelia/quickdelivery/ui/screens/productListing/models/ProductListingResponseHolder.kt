/*
 * Pairs a product listing widgets response with a creation timestamp, which defaults to the clock
 * at construction. Equality and hashing both use the two fields, so wrapping an equal response a
 * millisecond later gives a holder that is not equal to the earlier one.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.models

class ProductListingResponseHolder(
    val productListingWidgetsResponse: ProductListingWidgetsResponse,
    val creationTime: Long = System.currentTimeMillis()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductListingResponseHolder) return false

        if (productListingWidgetsResponse != other.productListingWidgetsResponse) return false
        return creationTime == other.creationTime
    }

    override fun hashCode(): Int {
        var result = productListingWidgetsResponse.hashCode()
        // Mixing in creationTime with the usual 31 multiplier keeps hashCode consistent with
        // equals, which compares both fields.
        result = 31 * result + creationTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductListingResponseHolder(productListingWidgetsResponse=$productListingWidgetsResponse, creationTime=$creationTime)"
    }
}
