/*
 * Supplies a ViewPager with one fragment per tab item, getting each fragment and its id from a
 * TabLayoutListener. Created fragments are also kept by position in fragmentsMap.
 */
package com.library.zomato.ordering.searchv14.view

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.zomato.ui.android.tabs.customtablayout.listeners.TabLayoutListener
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem

class AutoSuggestionTabsPagerAdapter(
    fragmentManager: FragmentManager,
    var items: List<BaseTabSnippetItem>?,
    private val fragmentProvider: TabLayoutListener
) : FragmentPagerAdapter(fragmentManager) {

    val fragmentsMap by lazy {
        SparseArray<Fragment>()
    }

    override fun getItem(position: Int): Fragment {
        val fragment = fragmentProvider.getFragment(position)
        // A later getItem call for the same position replaces the stored fragment.
        fragmentsMap.put(position, fragment)
        return fragment
    }

    override fun getCount(): Int {
        // Null items give zero pages.
        return items?.size ?: 0
    }

    override fun getItemId(id: Int): Long {
        return fragmentProvider.getItemId(id)
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so it
        // rebuilds pages instead of keeping them.
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return null
    }

}
