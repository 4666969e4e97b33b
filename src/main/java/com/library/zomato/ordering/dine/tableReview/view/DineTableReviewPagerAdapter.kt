package com.library.zomato.ordering.dine.tableReview.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.library.zomato.ordering.dine.tableReview.domain.DineTableReviewPageTabData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * One page per table review tab; each page lists that tab's items in an adapter the callback
 * builds.
 */
class DineTableReviewPagerAdapter(
    private val callback: Callback,
    fragmentManager: FragmentManager
// 1: only the current fragment is resumed
) : FragmentStatePagerAdapter(fragmentManager, 1) {

    interface Callback {
        fun createAdapter(): UniversalAdapter
        fun showActionStrip()
        /** Shows the page's blocking error (alert or sheet), if its data has one. */
        fun checkToShowBlockingError()
    }

    private var tabs: List<DineTableReviewPageTabData> = emptyList()

    fun setTabs(tabs: List<DineTableReviewPageTabData>) {
        this.tabs = tabs
        notifyDataSetChanged()
    }

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment =
        DineTableReviewTabFragment(ListUtils2.getItemOrNull(position, tabs)?.items ?: emptyList(), callback)

    // Pages are rebuilt on every tab update, so each shows the latest items.
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence? = ListUtils2.getItemOrNull(position, tabs)?.title?.text
}
