/*
 * Resets the fragment's tabs, then triggers a retry on its page refresher if one is set.
 */
package com.zomato.dining.search.view

// () -> Unit
private class TabResetAction(val fragment: DiningSearchV14Fragment) : () -> Unit {
    override operator fun invoke() {
        fragment.resetTabs()
        fragment.pageRefresher?.onRetryAction()
    }
}
