package com.library.zomato.ordering.menucart.rv.viewholders

import androidx.viewpager.widget.ViewPager

/**
 * Only page selection is forwarded to the parent's listener; scroll and state changes are ignored.
 */
class ViewPagerPageChangeListener(private val parent: MenuCustomisationsCarouselViewHolder) : ViewPager.OnPageChangeListener {
    override fun Hb(state: Int) {

    }

    override fun Ag(positionOffset: Float, position: Int, positionOffsetPixels: Int) {
    }

    override fun Q(position: Int) {
        parent.listener.Q(position)
    }
}
