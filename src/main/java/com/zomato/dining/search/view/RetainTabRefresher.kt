package com.zomato.dining.search.view

/**
 * Flags are forwarded under different names: clearTabs becomes shouldRetainChips, keepPosition
 * becomes hasShown, and pageTypeOverride becomes retainPageTypeImpressions.
 */
class RetainTabRefresher(
    private val fragment: DiningSearchV14Fragment,
    private val clearTabs: Boolean,
    private val keepPosition: Boolean,
    private val pageTypeOverride: Boolean?,
    val forceRefresh: Boolean
) : Runnable {
    override fun run() {
        // The three fragment lookups run when run() is called, so they read the fragment's state
        // at that moment, not at construction.
        AdapterSectionReorderer.rearrangeSections(
            adapter = fragment.adapter,
            type = retainTabWithFilterAndRefresh1(fragment),
            metaData = retainTabWithFilterAndRefresh2(fragment),
            getSnippetsWhenNotRemoved = retainTabWithFilterAndRefresh3(fragment, forceRefresh),
            shouldRetainChips = clearTabs,
            hasShown = keepPosition,
            retainPageTypeImpressions = pageTypeOverride
        )
    }
}
