/*
 * Function value that has the view model refresh tab and filter, passing the stored flag.
 */
package com.zomato.dining.search.view

// () -> Unit
private class TabRefreshWithFilterAction(
    val fragment: DiningSearchV14Fragment,
    val isAfterApplyingFilter: Boolean,
) : () -> Unit {
    override operator fun invoke() {
        fragment.viewModel.refreshPageWithTabAndFilter(isAfterApplyingFilter)
    }
}
