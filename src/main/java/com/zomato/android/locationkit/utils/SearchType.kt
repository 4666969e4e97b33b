/*
 * Search kinds, each mapped to the type string it sends; DEFAULT and INVALID send null.
 */
package com.zomato.android.locationkit.utils

enum class SearchType {
    DEFAULT,
    CITY,
    PRECIZE,
    GOOGLE_PLACE,
    INVALID;

    val locationSearchType: String?
        get() = when (this) {
            DEFAULT, INVALID -> null
            CITY -> "city"
            PRECIZE -> "precise"
            GOOGLE_PLACE -> "google_place"
        }
}
