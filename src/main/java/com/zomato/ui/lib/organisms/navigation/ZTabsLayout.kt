/*
 * Tells a listener about each tab the first time its view starts inside the visible width,
 * checking after every layout and every horizontal scroll. The indices already reported go into a
 * set, so each index fires at most once per instance, and nothing in the shown code clears that
 * set. Nothing is checked until a listener has been set.
 */
package com.zomato.ui.lib.organisms.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import com.application.zomato.R
import com.google.android.material.tabs.TabLayout
import com.zomato.sushilib.organisms.navigation.SushiTabLayout

import java.util.HashSet

class ZTabsLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle,
    defStyleRes: Int = 0
) : SushiTabLayout(ctx, attrs, defStyleAttr, defStyleRes) {

    private var tabImpressionListener: TabImpressionListener? = null
    /**
     * Tab indices already passed to the listener, shared by onLayout and onScrollChanged.
     */
    private val impressionSet: HashSet<Int> by lazy { HashSet<Int>() }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (tabImpressionListener != null) {
            // The first child is taken as the row holding the tab views; if it is missing or not a
            // ViewGroup, the count is 0 and no tab is checked.
            val linearLayout = getChildAt(0) as? ViewGroup
            val linearLayoutCount: Int = linearLayout?.childCount ?: 0
            for (i in 0 until linearLayoutCount) {
                // Without scroll, a tab counts as seen when its left x is at most the measured
                // width; with width 1080, a tab at x 1200 waits for a scroll.
                linearLayout?.getChildAt(i)
                    ?.let { view ->
                        view.takeIf { !impressionSet.contains(i) && it.x <= measuredWidth }
                            ?.also {
                                tabImpressionListener?.onTabImpressed(getTabAt(i))
                                impressionSet.add(i)
                            }
                    }
            }
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (tabImpressionListener != null) {
            val linearLayout = getChildAt(0) as? ViewGroup
            val linearLayoutCount: Int = linearLayout?.childCount ?: 0
            for (i in 0 until linearLayoutCount) {
                // Adds the scroll offset l to the visible edge: with width 1080 and l 200, tabs
                // with x up to 1280 are reported.
                linearLayout?.getChildAt(i)
                    ?.let { view ->
                        view.takeIf { !impressionSet.contains(i) && measuredWidth + l >= it.x }
                            ?.also {
                                tabImpressionListener?.onTabImpressed(getTabAt(i))
                                impressionSet.add(i)
                            }
                    }
            }
        }
    }

    /**
     * Nothing is reported at once; tabs are checked on the next layout or scroll.
     */
    fun setTabImpressionListener(listener: TabImpressionListener) {
        this.tabImpressionListener = listener
    }

    interface TabImpressionListener {
        fun onTabImpressed(tab: TabLayout.Tab?)
    }
}
