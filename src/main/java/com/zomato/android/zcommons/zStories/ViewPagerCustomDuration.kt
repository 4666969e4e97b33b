/*
 * A ViewPager whose page scroll speed can be scaled by swapping its private scroller for a
 * StoryScroller that reuses the pager's static interpolator.
 */
package com.zomato.android.zcommons.zStories

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import androidx.viewpager.widget.ViewPager

class ViewPagerCustomDuration : ViewPager {
    var mScroller: StoryScroller? = null

    /**
     * A null context throws here.
     */
    constructor(context: Context?) : super(context!!) {
        postInitViewPager()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        postInitViewPager()
    }

    fun postInitViewPager() {
        // Replaces the pager's internal scroller through reflection; on failure the default one stays
        try {
            val scroller = ViewPager::class.java.getDeclaredField("mScroller")
            scroller.isAccessible = true
            val interpolator = ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolator.isAccessible = true
            mScroller = StoryScroller(context, interpolator.get(null) as Interpolator)
            scroller[this] = mScroller
        } catch (ex: Exception) {
        }
    }

    fun setScrollDurationFactor(scrollFactor: Double) {
        // If the reflective swap failed, mScroller is still null and this call throws.
        mScroller!!.speedFactor = scrollFactor
    }
}
