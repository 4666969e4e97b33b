/*
 * Contract for a view that hosts the auto-suggest search bar and its tabs. Callers register
 * AutoSuggestListener instances, push the tab snippet, prefetch config and search bar data, switch
 * tabs, and toggle loading or search availability. getBlankStateResponse may return null for a
 * given text.
 */
package com.library.zomato.ordering.searchv14.view

import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.zomato.android.zcommons.search.data.ResultPreFetchConfig
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

interface AutoSuggestView {

    fun setTabSnippet(snippet: BaseTabSnippet)

    fun addSearchListener(listener: AutoSuggestListener)

    fun isAutoSuggestEnabled(): Boolean

    fun setPreFetchConfig(preFetchConfig: ResultPreFetchConfig?)

    fun getSearchBar(): VSearchBar?

    fun setSearchText(text: String)

    fun setCurrentTab(position: Int)

    fun getBlankStateResponse(searchText: String): SearchBlankStateAPIResponse?

    fun setLoading(isLoading: Boolean)

    fun setSearchEnabled(isEnabled: Boolean)

    fun setSearchBarData(data: SearchBarData?)

}
