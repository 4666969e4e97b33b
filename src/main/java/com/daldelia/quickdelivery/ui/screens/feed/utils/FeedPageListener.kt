/*
 * Callback for a scrolled feed section, carrying the item offset, the section's meta and key, and
 * its grid layout manager.
 */
package com.daldelia.quickdelivery.ui.screens.feed.utils

import androidx.recyclerview.widget.GridLayoutManager
import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse

public interface FeedPageListener {
    public abstract fun onSectionScrolled(itemsOffset: Int, meta: FeedResponse.Meta?, key: String?, hrLayoutManager: GridLayoutManager?)

}
