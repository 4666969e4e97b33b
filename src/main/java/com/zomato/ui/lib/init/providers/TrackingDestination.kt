package com.zomato.ui.lib.init.providers

/**
 * Where a tracking event is sent: Jumbo, the app's own event store, or CleverTap.
 */
enum class TrackingDestination {
    JUMBO,
    CLEVERTAP
}
