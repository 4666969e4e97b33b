/*
 * Adapter for the older ViewPager. It takes the page count from ZStoryDataProvider and builds a
 * new ZStoriesParentFragment for each position.
 */
package com.zomato.android.zcommons.zStories

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class StoriesPiggybackPagerAdapter(fm: FragmentManager, val pagerAdapterCommunicator: ZStoryDataProvider): androidx.fragment.app.FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return pagerAdapterCommunicator.getStoryCount()
    }

    override fun getItem(position: Int): Fragment {
        val fragment = ZStoriesParentFragment()
        val bundle = Bundle()
        // The fragment receives its position's piggyback data under this key, so any code reading
        // it must use the same key.
        bundle.putSerializable(
            "lockdown_piggy_back_data",
            pagerAdapterCommunicator.getPiggybackData(position)
        )
        fragment.arguments = bundle
        return fragment
    }
}
