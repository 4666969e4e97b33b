package com.library.zomato.ordering.searchv14

/**
 * Mic tap on the search bar: opens voice search.
 */
class SetupSearchBar1(private val fragment: SearchV14Fragment) : () -> Unit {
    override fun invoke() {
        fragment.showVoiceSearch()
    }
}
