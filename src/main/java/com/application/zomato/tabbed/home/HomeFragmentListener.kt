/*
 * Callback through which a caller is told which tab index was selected.
 */
package com.application.zomato.tabbed.home

interface HomeFragmentListener {
    fun onTabSelected(tabIndex: Int)
}
