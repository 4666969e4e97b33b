package com.zomato.android.zcommons.aerobar

import androidx.viewpager.widget.ViewPager

/**
 * Keeps the manager's stack position on the page the pager settles on, so the auto-scroll task
 * and the card lookups continue from the page the user swiped to.
 */
class AeroBarPageChangeListener(val holder: AeroBarViewHolder) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        AeroBarManager.instance.stackPosition = position
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
