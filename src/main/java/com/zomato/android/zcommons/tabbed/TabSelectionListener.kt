/*
 * Callback for reacting to a tab selection, identified by its string id.
 */
package com.zomato.android.zcommons.tabbed

interface TabSelectionListener {
    fun onTabSelected(tabId: String)
}
