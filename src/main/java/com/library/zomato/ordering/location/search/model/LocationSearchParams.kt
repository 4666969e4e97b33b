/*
 * Bundles the inputs of one location search request.
 */
package com.library.zomato.ordering.location.search.model

class LocationSearchParams(
    val isCurrentLocation: Boolean,
    val query: String,
    val resultLimit: Int,
    val placeId: String?,
    val sourceName: String?
)
