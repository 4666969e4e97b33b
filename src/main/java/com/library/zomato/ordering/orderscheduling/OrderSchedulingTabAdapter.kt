package com.library.zomato.ordering.orderscheduling

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.library.zomato.ordering.orderscheduling.data.SchedulingItemConfig
import com.library.zomato.ordering.orderscheduling.data.SchedulingTimeTabData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One page per time tab, each page shows that tab's list and reports position changes, with its
 * tab index, through onPositionChanged.
 */
class OrderSchedulingTabAdapter(
    fragmentManager: FragmentManager,
    private val timeTabs: List<SchedulingTimeTabData>,
    private val itemConfig: SchedulingItemConfig?,
    private val onPositionChanged: (tab: Int, position: Int) -> Unit
// 1: only the current fragment is resumed
): FragmentStatePagerAdapter(fragmentManager, 1) {
    override fun getCount(): Int {
        return timeTabs.size
    }

    override fun getItem(position: Int): Fragment {
        // A position past the end of timeTabs, or a tab with a null list, gets an empty page
        // instead of failing.
        val list: List<UniversalRvData> = ListUtils2.getItemOrNull(position, timeTabs)?.list ?: ArrayList()
        return OrderSchedulingTabFragment(list, { onPositionChanged(position, it) }, itemConfig, position)
    }
}
