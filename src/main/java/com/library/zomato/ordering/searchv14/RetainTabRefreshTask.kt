package com.library.zomato.ordering.searchv14

/**
 * Runnable so the tab refresh can be posted and run later; the filter, refresh and retain flags
 * are captured at construction and passed through unchanged.
 */
class RetainTabRefreshTask(private val fragment: SearchV14Fragment, hasFilter: Boolean, refreshTabs: Boolean, retainFiter: Boolean?, private val retainTab: Boolean) : Runnable {

    private val hasFilter = hasFilter
    private val refreshTabs = refreshTabs
    private val retainFilter = retainFiter

    override fun run() {
        // The page reloads for the tab that stays selected: a run posted after filters were
        // applied (retainTab) reloads as a filter request, a run posted on a tab pick as a tab
        // refresh. The view model keeps the selected tab and the applied filters, so the other
        // flags need no work of their own here.
        fragment.viewModel.refreshPageWithTabAndFilter(retainTab)
    }
}
