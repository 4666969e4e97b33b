/*
 * Handles taps on a tag shown over search results; only a scroll_to_top click action reacts, and
 * every other tag tap is ignored.
 */
package com.library.zomato.ordering.searchv14

import android.view.View
import com.library.zomato.ordering.searchv14.tracking.SearchTrackingHelper
import com.zomato.ui.atomiclib.data.TagData

class TagClickListener(val tagData: TagData, val searchFragment: SearchV14Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (tagData.clickAction?.actionType == "scroll_to_top") {
            // The click is tracked before the tag is hidden and the scroll begins.
            SearchTrackingHelper.trackTagClick(tagData, searchFragment.getSearchTrackingData(), searchFragment.contentView)
            searchFragment.tagView?.visibility = View.GONE
            // Posted to the content view rather than run directly, so SearchFragmentRunnable with
            // argument 1 runs on a later main-thread pass, after the tag is hidden.
            searchFragment.contentView?.post(SearchFragmentRunnable(searchFragment, 1))
            searchFragment.appBarLayout?.setExpanded(true)
        }
    }
}
