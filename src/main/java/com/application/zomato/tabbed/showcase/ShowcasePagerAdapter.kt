/*
 * Creates one ShowcaseFragment per item of the given list, and the page count equals the list
 * size.
 */
package com.application.zomato.tabbed.showcase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ShowcasePagerAdapter(
    fm: FragmentManager,
    lifeCycle: Lifecycle,
    private val rvList: List<UniversalRvData>
) : FragmentStateAdapter(fm, lifeCycle) {

    override fun getItemCount(): Int {
        return rvList.size
    }

    override fun createFragment(position: Int): Fragment {
        // Positions run from 0 to below getItemCount, so an item exists; !! throws if safeGet
        // returns null.
        val data = ListUtils2.safeGet(position, rvList)!!
        return ShowcaseFragment.newInstance(data)
    }
}
