package com.zomato.reviewsFeed.feed.snippets.models

import com.zomato.ui.atomiclib.uitracking.TrackingData

/**
 * A snippet that belongs to a feed post; the curator copies the post's ids and tracking onto it.
 */
interface FeedPostComparable {
    var postId: String?
    var resId: String?
    var reviewId: String?
    var experienceId: String?
    var feedPostTrackingDataList: List<TrackingData>?

    /**
     * True when the id names this post, by its post id or its review id.
     */
    fun arePostsSame(id: String?): Boolean = id != null && (id == postId || id == reviewId)
}
