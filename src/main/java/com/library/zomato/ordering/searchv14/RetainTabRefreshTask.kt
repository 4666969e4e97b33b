package com.library.zomato.ordering.searchv14

import com.zomato.dining.search.view.SearchTabsHelper

/**
 * Runnable so the tab refresh can be posted and run later; the filter, refresh and retain flags
 * are captured at construction and passed through unchanged.
 */
class RetainTabRefreshTask(private val fragment: SearchV14Fragment, hasFilter: Boolean, refreshTabs: Boolean, retainFiter: Boolean?, private val retainTab: Boolean) : Runnable {

    private val hasFilter = hasFilter
    private val refreshTabs = refreshTabs
    private val retainFilter = retainFiter

    override fun run() {
        SearchTabsHelper.retainTabWithFilterAndRefresh(fragment.getSearchTabs(),
                RetainTabWithFilterAndRefreshCallback1(fragment),
                RetainTabWithFilterAndRefreshCallback2(fragment),
                RetainTabWithFilterAndRefreshCallback3(fragment, retainTab),
                hasFilter, refreshTabs, retainFilter)
    }
}
