package com.zomato.dining.search.view

/**
 * Flags are forwarded under different names: clearTabs becomes isTabsFirst, keepPosition becomes
 * isPillsFirst, and pageTypeOverride becomes forceRearrange. After the sections move, the page is
 * reloaded for the kept tab (as a filter request when forceRefresh is set).
 */
class RetainTabRefresher(
    private val fragment: DiningSearchV14Fragment,
    private val clearTabs: Boolean,
    private val keepPosition: Boolean,
    private val pageTypeOverride: Boolean?,
    val forceRefresh: Boolean
) : Runnable {
    override fun run() {
        // The three lambdas read the fragment when they run, so they see its state at that
        // moment, not at construction.
        AdapterSectionReorderer.rearrangeSections(
            adapter = fragment.adapter,
            onStart = { fragment.recyclerView?.stopScroll() },
            onComplete = { fragment.recyclerView?.scrollToPosition(0) },
            applySuggestions = { fragment.viewModel.refreshPageWithTabAndFilter(forceRefresh) },
            isTabsFirst = clearTabs,
            isPillsFirst = keepPosition,
            forceRearrange = pageTypeOverride
        )
    }
}
