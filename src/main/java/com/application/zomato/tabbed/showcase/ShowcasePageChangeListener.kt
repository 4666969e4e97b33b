/*
 * Reports an impression each time the pager selects a page, using the item at that position from
 * the same list the adapter shows.
 */
package com.application.zomato.tabbed.showcase

import androidx.viewpager2.widget.ViewPager2
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ShowcasePageChangeListener(private val rvDataList: List<UniversalRvData>) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        AtomicLibGlobals.provider?.trackingProvider?.run {
            // Items that aren't ClickTrackable are passed on as null.
            val data = ListUtils2.safeGet(position, rvDataList) as? ClickTrackable
            trackImpression(data)
        }
    }

}
