package com.library.zomato.ordering.analytics

/**
 * The ordering library's jevent tracker.
 */
typealias AnalyticsManager = AnalyticsTracker
