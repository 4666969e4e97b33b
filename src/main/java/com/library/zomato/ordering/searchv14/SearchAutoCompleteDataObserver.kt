/*
 * Relays auto-complete data to the fragment's parent only when that parent is the tabs fragment;
 * any other parent is ignored.
 */
package com.library.zomato.ordering.searchv14

import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsFragment
import com.zomato.android.zcommons.search.data.SearchAutoCompleteData

class SearchAutoCompleteDataObserver(private val fragment: AutoSuggestionV14Fragment) :
    Function1<SearchAutoCompleteData?, Unit> {
    override fun invoke(data: SearchAutoCompleteData?) {
        val tabParentFragment = fragment.parentFragment as? AutoSuggestionTabsFragment
        // Focus is set before the data is handled, and null data clears it.
        tabParentFragment?.isSearchFocused = data != null
        tabParentFragment?.handleAutoComplete(data)
    }
}
