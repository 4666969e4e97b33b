/*
 * Receives a feed section's meta with its key, and reports which tab is currently selected.
 */
package com.daldelia.quickdelivery.ui.screens.feed.utils

import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse

public interface FeedMetaHandler {
    public abstract fun bindMeta(meta: FeedResponse.Meta?, key: String?)

    public abstract fun getCurrentTabIndex(): Int

}
