/*
 * Passes only the search bar part of the tab data to the auto-suggest view, so null tab data
 * passes a null search bar.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.android.zcommons.search.data.SearchTabData

class SearchTabDataObserver(private val fragment: AutoSuggestionV14Fragment) :
    Function1<SearchTabData?, Unit> {
    override fun invoke(data: SearchTabData?) {
        val searchBarData = data?.searchBarData
        fragment.autoSuggestView?.setSearchBarData(searchBarData)
    }
}
