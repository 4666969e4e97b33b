package com.zomato.reviewsFeed.init

/**
 * Marker type with no members; implementations define any initialization contract.
 */
interface FeedInitializer {
    companion object {
        /** The app's reviews kit communicator; null until the app sets it, and callers skip their work then. */
        var instance: FeedInitializer? = null
    }
}
