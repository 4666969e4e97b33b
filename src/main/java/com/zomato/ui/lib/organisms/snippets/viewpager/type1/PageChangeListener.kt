package com.zomato.ui.lib.organisms.snippets.viewpager.type1

import androidx.viewpager.widget.ViewPager

/**
 * Restarts auto scrolling on page change and attaches the indicator when it is pending.
 */
internal class PageChangeListener(private val owner: ViewPagerSnippetType1View) : ViewPager.SimpleOnPageChangeListener() {
    /**
     * Every selection, manual or automatic, restarts the timer, so the next auto-scroll comes a
     * full interval later. The pending indicator is attached once. The flag stays set while the
     * pager is null.
     */
    override fun onPageSelected(position: Int) {

        // Stop previous scroll and start a fresh one
        owner.restartAutoScroll(true)

        if (owner.indicatorPending) {
            val pager = owner.viewPager
            if (pager != null) {
                val pagerIndicator = owner.indicator
                if (pagerIndicator != null) {
                    pagerIndicator.attachToViewPager(pager, 0)
                }
                owner.indicatorPending = false
            }
        }
    }

}
