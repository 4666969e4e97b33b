/*
 * Contract for a view or object that reports the index of the tab it stands for.
 */
package com.zomato.android.zcommons.tabbed.bottomnavigationbar

interface IndexedTab {
    fun getTabIndex(): Int
}
