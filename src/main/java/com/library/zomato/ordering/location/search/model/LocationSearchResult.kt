/*
 * Carries the outcome of a location search or address action, keyed by request code and address
 * id, with optional success, query, count and error details.
 */
package com.library.zomato.ordering.location.search.model

class LocationSearchResult(
    val requestCode: Int?,
    val addressId: Int?,
    val isSuccessful: Boolean = false,
    val searchQuery: String? = null,
    val resultsCount: Int = 0,
    val errorMessage: String? = null,
    val errorCode: String? = null
) {
    /**
     * Equality and hash use only requestCode and addressId, so two results with ids (5, 12) but
     * different counts or errors compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationSearchResult) return false

        if (requestCode != other.requestCode) return false
        if (addressId != other.addressId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = requestCode?.hashCode() ?: 0
        result = 31 * result + (addressId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AddressFormActivityEvent(requestCode=$requestCode, addressId=$addressId)"
    }
}
