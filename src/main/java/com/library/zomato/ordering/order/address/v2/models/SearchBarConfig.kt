package com.library.zomato.ordering.order.address.v2.models

/**
 * Whether the location search bar shows, and whether it sits at the bottom of the map.
 */
data class SearchBarConfig(
    val searchBarVisible: Boolean? = null,
    val searchBarOnBottom: Boolean? = null,
)
