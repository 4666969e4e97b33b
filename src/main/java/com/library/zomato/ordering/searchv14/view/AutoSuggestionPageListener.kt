package com.library.zomato.ordering.searchv14.view

/**
 * An auto suggestion page as its [AutoSuggestionHost] sees it: the search bar's text and state
 * changes it reacts to, and the search params it adds to the host's requests (null when it adds
 * none).
 */
interface AutoSuggestionPageListener {

    fun onSearchTextChanged(isSearchByMic: Boolean?, queryStr: String?)

    fun onTextUpdated(queryStr: String?)

    fun onTextCleared(queryStr: String?)

    fun onSearchClosed()

    fun onSearchReset()

    fun onSearchFilterChanged()

    fun getSearchParams(): Map<String, Any?>?
}
