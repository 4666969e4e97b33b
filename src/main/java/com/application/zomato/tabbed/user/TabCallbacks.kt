/*
 * Hooks a tab implements for its header, drawer, reselection and refresh behaviour.
 */
package com.application.zomato.tabbed.user

interface TabCallbacks {
    fun hasHeader(): Boolean

    fun closeDrawer()

    fun onTabReselected()

    fun isRefreshable(): Boolean
}
