package com.library.zomato.ordering.uikit

/**
 * Another name for the ordering library's UI-kit tracking dispatcher.
 */
typealias OrderingTrackingHelper = UIKitTrackingDispatcher
