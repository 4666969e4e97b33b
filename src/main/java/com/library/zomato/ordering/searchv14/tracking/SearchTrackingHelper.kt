package com.library.zomato.ordering.searchv14.tracking

import android.view.View
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.filters.data.SearchTrackingHelperData
import com.zomato.ui.atomiclib.data.TagData

/**
 * Tracking of taps on the search and home list pages.
 */
object SearchTrackingHelper {

    /**
     * A tapped tag (e.g. "scroll to top" on the search page): the tag's own tracking data is sent
     * as a tap.
     */
    @JvmStatic
    fun trackTagClick(tagData: TagData, searchTrackingData: SearchTrackingHelperData?, view: View?) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(tagData, "tap")
    }

    /**
     * The same tap from the home list, which knows its page source instead of the list view.
     */
    @JvmStatic
    fun trackTagClick(tagData: TagData, pageSource: String?, searchTrackingData: SearchTrackingHelperData?) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(tagData, "tap")
    }
}
