package com.library.zomato.ordering.searchv14.view

import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.zomato.android.zcommons.search.data.ResultPreFetchConfig
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

/**
 * What the auto-suggest page asks of the tabs screen that holds it (search bar, tabs, aero bar).
 */
interface AutoSuggestionTabsCommunicator {

    fun setTabSnippet(snippet: BaseTabSnippet?)

    fun isAutoSuggestEnabled(): Boolean

    fun setPreFetchConfig(config: ResultPreFetchConfig?)

    fun getSearchBar(): VSearchBar?

    fun getCachedBlankStateResponse(tabId: String?): SearchBlankStateAPIResponse?

    fun onPageRefresh()

    fun addSearchListener(listener: AutoSuggestionPageListener?)

    fun setLoading(isLoading: Boolean)

    fun setSearchEnabled(shouldEnable: Boolean)

    /**
     * index is the list's scroll delta.
     */
    fun setCurrentTab(index: Int)

    fun setSearchBarData(data: SearchBarData?)

    fun setSearchText(text: String?)
}
