package com.library.zomato.ordering.searchv14.view

import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.zomato.android.zcommons.search.data.SearchSubmissionListener
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

/**
 * The parent screen of an auto suggestion page: owns the search bar, the tabs and the location
 * title, and keeps each tab's blank state.
 */
interface AutoSuggestionHost {

    fun getSearchBar(): VSearchBar?

    fun getBlankStateResponse(tabId: String?): SearchBlankStateAPIResponse?

    fun setTabs(searchTabData: SearchTabData?, tabId: String?)

    fun setTabs(tabSnippet: BaseTabSnippet?, tabId: String?)

    fun setSearchSubmissionListener(listener: SearchSubmissionListener?)

    fun setTypeSearchPos(isTypeSearchPos: Boolean)

    fun setLocationTitle(title: String?)
}
