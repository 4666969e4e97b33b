/*
 * Callbacks that search-bar code calls on each registered listener when the text changes, is
 * cleared or is submitted.
 */
package com.library.zomato.ordering.searchv14.view

interface AutoSuggestListener {

    val searchParams: Map<String, Any>?

    fun onTextCleared(s: String)

    fun onSearchTextChanged(isSearchActive: Boolean?, s: String)

    fun onSearchTextUpdated(s: String?)

    fun onSearchClosed()

    fun onSearchReset()

    fun onSearchFilterChanged()

    fun onSearchSubmitted(text: String?)

}
