package com.zomato.android.zcommons.search

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * An auto suggestion page as its rows and tracking see it: the row taps, the tab it shows, the
 * search keyword, whether search is enabled, selecting a tab by position and handling an action.
 */
interface AutoSuggestInteractionListener : AutoSuggestActionCallback {
    fun getTabId(): String?

    fun getKeywordText(): String

    fun isSearchEnabled(): Boolean

    fun selectTab(pos: Int)

    fun handleActionItem(data: ActionItemData?)
}
