/*
 * ViewPager2 adapter that creates one ZStoriesParentFragment per vibes page, taking the page count
 * and data from ZStoryDataProvider.
 */
package com.zomato.android.zcommons.zStories

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zomato.android.zcommons.zStories.data.ZStoryType4Data
import com.zomato.commons.helpers.ListUtils

class StoriesVibesPagerAdapter(fm: FragmentActivity, val pagerAdapterCommunicator: ZStoryDataProvider) : FragmentStateAdapter(fm) {
    /**
     * Stable ids let FragmentStateAdapter keep a page's fragment when pages shift. If the first
     * vibe's page data is ZStoryType4Data with an id, the id's hash is used; otherwise the
     * position is used.
     */
    override fun getItemId(position: Int): Long {
        val data = pagerAdapterCommunicator.getVibesList(position).vibesList?.let { ListUtils.getItemAt(0, it) }?.storyPageData
        if(data is ZStoryType4Data) {
            data.id?.let {
                return it.hashCode().toLong()
            }
        }
        return position.toLong()
    }
    override fun containsItem(itemId: Long): Boolean {
        // This must agree with getItemId, so it scans every current position and its cost grows
        // linearly with the item count.
        return (0 until itemCount).any { getItemId(it) == itemId }
    }
    override fun getItemCount(): Int {
        // The count is the provider's current index, not a list size, so pages beyond that index
        // are not created until it grows.
        return pagerAdapterCommunicator.getCurrentIndex()
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = ZStoriesParentFragment()
        val bundle = Bundle()
        bundle.putSerializable("vibes_list",pagerAdapterCommunicator.getVibesList(position))
        fragment.arguments = bundle
        return fragment
    }
}
