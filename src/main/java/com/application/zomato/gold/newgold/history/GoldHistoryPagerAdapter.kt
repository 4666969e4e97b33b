/*
 * Turns a GenericTabsResponse into ViewPager pages: one page per tab, titled by the tab's title,
 * each a new GoldHistoryFragment.
 */
package com.application.zomato.gold.newgold.history

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class GoldHistoryPagerAdapter(fm: FragmentManager, val genericTabsResponse: GenericTabsResponse) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return genericTabsResponse.tabs.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return genericTabsResponse.tabs[position].title
    }

    override fun getItem(position: Int): Fragment {
        // The tab's apiParams become that fragment's params string.
        return GoldHistoryFragment.getInstance(genericTabsResponse.tabs[position].apiParams)
    }
}
