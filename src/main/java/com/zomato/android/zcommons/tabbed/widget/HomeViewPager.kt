/*
 * The home tab pager fans ViewPager events out to its own listener lists. init registers one page
 * change listener and one adapter change listener on the base ViewPager. Each of them forwards to
 * every entry in the matching list, in the order the entries were added. Add and remove edit these
 * lists and ignore duplicates, so a screen can register again without getting double callbacks.
 */
package com.zomato.android.zcommons.tabbed.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * The home screen's tab pager. Its listeners hear when a page is selected, when a scroll starts and
 * settles, and when the adapter is replaced.
 */
class HomeViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    interface PageChangeListener {
        fun onPageScrollStarted()

        fun onPageSelected(position: Int)

        fun onPageScrollEnded()
    }

    interface AdapterChangeListener {
        fun onAdapterChanged(viewPager: HomeViewPager, pagerAdapter: PagerAdapter?)
    }

    /**
     * The lists keep insertion order; each add first checks contains, which uses equals, so an
     * equal listener is added only once.
     */
    private val pageChangeListeners = ArrayList<PageChangeListener>()
    private val adapterChangeListeners = ArrayList<AdapterChangeListener>()

    init {
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Each dispatch iterates a toList copy, so a listener that removes itself inside
                // its callback does not throw ConcurrentModificationException.
                pageChangeListeners.toList().forEach { it.onPageSelected(position) }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Only DRAGGING and IDLE are forwarded; SETTLING is dropped. A smooth
                // setCurrentItem goes SETTLING then IDLE, so listeners can get onPageScrollEnded
                // with no matching onPageScrollStarted.
                when (state) {
                    SCROLL_STATE_DRAGGING -> pageChangeListeners.toList().forEach { it.onPageScrollStarted() }
                    SCROLL_STATE_IDLE -> pageChangeListeners.toList().forEach { it.onPageScrollEnded() }
                }
            }
        })
        // Only the new adapter is passed on, and it may be null; the old adapter is dropped.
        addOnAdapterChangeListener { _, _, newAdapter ->
            adapterChangeListeners.toList().forEach { it.onAdapterChanged(this, newAdapter) }
        }
    }

    fun addPageChangeListener(listener: PageChangeListener) {
        if (!pageChangeListeners.contains(listener)) pageChangeListeners.add(listener)
    }

    fun removePageChangeListener(listener: PageChangeListener) {
        // Removing a listener that is not in the list does nothing.
        pageChangeListeners.remove(listener)
    }

    fun addAdapterChangeListener(listener: AdapterChangeListener) {
        if (!adapterChangeListeners.contains(listener)) adapterChangeListeners.add(listener)
    }

    fun removeAdapterChangeListener(listener: AdapterChangeListener) {
        adapterChangeListeners.remove(listener)
    }
}
