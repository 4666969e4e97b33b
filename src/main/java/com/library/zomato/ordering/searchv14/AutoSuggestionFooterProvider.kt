/*
 * Shows the footer only while the view model has more; a null view model hides it.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.android.zcommons.footer.SimpleFooterProvider

class AutoSuggestionFooterProvider(private val fragment : AutoSuggestionV14Fragment) : SimpleFooterProvider() {
    override fun shouldShowFooter(): Boolean {
        return fragment.viewModel?.getHasMore() ?: false
    }
}
