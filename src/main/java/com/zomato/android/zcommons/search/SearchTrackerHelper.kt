package com.zomato.android.zcommons.search

/**
 * Implemented by a tab's list fragment that opens search from the tab's search bar and tracks it;
 * the hint is the text the bar showed when tapped.
 */
interface SearchTrackerHelper {
    fun trackSearch(query: String?, source: String?, hint: String?, trackingData: String?)
}
