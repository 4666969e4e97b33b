/*
 * A ViewPager whose swiping can be switched off through scrollEnabled and whose height follows the
 * child shown at the current index.
 */
package com.zomato.android.zcommons.aerobar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ScrollControlViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    @JvmField
    var scrollEnabled = true

    /**
     * The aerobar holder's page-change listener now added to this pager, kept here because
     * AeroBarHelper builds a new holder on the same bar at every refresh.
     */
    @JvmField
    var aeroBarPageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * When scrollEnabled is false, this returns false without calling super, so the pager neither
     * intercepts nor handles drags; onTouchEvent does the same.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return scrollEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return scrollEnabled && super.onTouchEvent(event)
    }

    /**
     * Measures the child at index currentItem with unbounded height, then passes that height as an
     * EXACTLY spec, so a 240px child makes the pager 240px tall. With no such child, the parent's
     * spec is used.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpecVar = heightMeasureSpec
        val view = getChildAt(currentItem)
        if (view != null) {
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            heightSpecVar = MeasureSpec.makeMeasureSpec(view.measuredHeight, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpecVar)
    }

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }
}
