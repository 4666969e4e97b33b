package com.library.zomato.ordering.watch

/**
 * Where a video tracking event goes.
 */
enum class TrackingDestination {
    JUMBO,
    CLEVERTAP,
}
