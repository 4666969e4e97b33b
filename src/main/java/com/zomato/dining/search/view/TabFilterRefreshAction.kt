/*
 * Function value that refreshes the fragment with its currently held filter.
 */
package com.zomato.dining.search.view

// () -> Unit
private class TabFilterRefreshAction(val fragment: DiningSearchV14Fragment) : () -> Unit {
    override operator fun invoke() {
        fragment.refreshWithFilter(filterData = fragment.currentFilter)
    }
}
