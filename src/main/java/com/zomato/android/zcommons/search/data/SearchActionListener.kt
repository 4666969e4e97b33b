/*
 * Contract for a search host: handles action clicks, reports tab id, search state and keyword,
 * selects tabs and dismisses.
 */
package com.zomato.android.zcommons.search.data

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface SearchActionListener {
    fun onActionClicked(actionItem: ActionItemData?)
    fun getTabId(): String?
    fun isSearchEnabled(): Boolean
    fun getKeywordText(): String
    fun selectTab(position: Int)
    fun dismiss()
}
