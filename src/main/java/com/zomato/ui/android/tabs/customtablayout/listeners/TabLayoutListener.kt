package com.zomato.ui.android.tabs.customtablayout.listeners

import androidx.fragment.app.Fragment

/**
 * Supplies the pages of a tab pager: the fragment and a stable id for each position.
 */
interface TabLayoutListener {
    fun getFragment(position: Int): Fragment

    fun getItemId(position: Int): Long
}
