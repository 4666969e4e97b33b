/*
 * Forwards only page selection, with the new page index, to the carousel holder's listener. Scroll
 * state and scroll offsets are ignored.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import androidx.viewpager.widget.ViewPager

class ViewPagerPageChangeListener(private val parent: MenuCustomisationsCarouselViewHolder) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        parent.listener.onPageSelected(position)
    }
}
