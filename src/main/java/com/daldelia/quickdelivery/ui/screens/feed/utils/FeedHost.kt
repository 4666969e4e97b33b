package com.daldelia.quickdelivery.ui.screens.feed.utils

import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse

/**
 * The screen hosting the feed: it gives the feed its top offset and receives the feed's meta and
 * status bar theme once the first page loads.
 */
interface FeedHost {
    fun getTopOffset(): Int

    fun onFeedMetaLoaded(meta: FeedResponse.Meta?, statusBarTheme: String?)
}
