/*
 * Backs a pager with a list of TabData, taking the page count, page titles and tab header items
 * from that list. Fragment creation, fragment ids and position lookups are passed on to the
 * supplied TabLayoutListener. The list and the listener must agree on what each position means,
 * because the title and the fragment for one page come from different sources.
 */
package com.application.zomato.newRestaurant.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.library.zomato.ordering.data.TabData
import com.zomato.ui.android.tabs.customtablayout.CustomTabItem

class TabsPagerAdapter constructor(
    fragmentManager: FragmentManager,
    var tabList : List<TabData>,
    fragmentProvider: CustomTabItem.TabLayoutListener
) : FragmentPagerAdapter(fragmentManager),
    CustomTabItem.TabItemProvider{

    val fragmentProvider: CustomTabItem.TabLayoutListener

    val tabs: List<TabData>
        get() = tabList

    init {
        this.fragmentProvider = fragmentProvider
    }

    override fun getTabItem(position: Int): CustomTabItem =
        CustomTabItem(
            tabList!!.get(position).title,
            tabList!!.get(position).tabTopImageData,
            tabList!!.get(position).isSelected ?: false
        )


    override fun getCount(): Int {
        return tabList.size
    }

    /**
     * The listener decides whether a fragment kept its position, moved, or is gone.
     */
    override fun getItemPosition(obj: Any): Int {
        return fragmentProvider.getFragmentPosition(obj)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabList!!.get(position).title?.text
    }


    override fun getItem(position: Int): Fragment {
        return fragmentProvider.getFragment(position)
    }

    override fun getItemId(position: Int): Long {
        return fragmentProvider.getFragmentId(position)
    }
}
