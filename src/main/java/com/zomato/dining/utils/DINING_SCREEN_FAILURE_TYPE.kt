/*
 * Defines three fixed dining screen failure kinds, with no data attached.
 */
package com.zomato.dining.utils

enum class DINING_SCREEN_FAILURE_TYPE {
    HOME_SEARCH_SCREEN_FAILURE,
    EVENTS_SCREEN_FAILURE,
    COLLECTION_V2_SCREEN_FAILURE,
}
