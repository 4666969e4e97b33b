/*
 * ViewPager2 adapter, bound to the given FragmentManager and Lifecycle, that hands page count and
 * fragment creation to a PagerFragmentProvider.
 */
package com.zomato.android.zcommons.zStories

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ZStoriesPagerAdapter(
    fm: FragmentManager,
    lifeCycle: Lifecycle,
    val zStoriesPagerAdapterCommunicator: PagerFragmentProvider): FragmentStateAdapter(fm, lifeCycle) {

    override fun getItemCount(): Int {
        return zStoriesPagerAdapterCommunicator.getPagerCount()
    }

    /**
     * Default item ids are positions, so reordering pages in the provider does not move existing
     * fragments.
     */
    override fun createFragment(position: Int): Fragment = zStoriesPagerAdapterCommunicator.getFragmentAt(position)

}
