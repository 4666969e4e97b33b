/*
 * Holds one menu item's tracking values: slug, quantity, price and optional type.
 */
package com.library.zomato.ordering.analytics

data class MenuItemTrackData(
    val fbSlug: String,
    val quantity: Int,
    val price: Double,
    val type: String? = "",
)
