/*
 * Sizes a ViewPager to the height of its tallest child plus vertical padding, instead of filling
 * the height it is given. An observer on the adapter sets a flag when the data changes, and the
 * next onMeasure then drops the height it cached from the last pass. Otherwise the cached height
 * is a floor, so the pager can grow but not shrink between data changes. Before the children are
 * measured it calls a ViewPager method named s through reflection and writes false into a field
 * named d on each child's layout params. Both reflective handles are looked up once and kept in
 * fields.
 */
package com.zomato.ui.lib.organisms.navigation

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import java.lang.reflect.Field
import java.lang.reflect.Method

open class WrapContentViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {
    /**
     * setAdapter registers this observer on the current adapter, and onChanged only raises
     * dataChangedFlag for onMeasure to read.
     */
    internal var dataSetObserver: DataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()

            dataChangedFlag = true
        }
    }
    /**
     * Set on adapter change, read and cleared only at the start of onMeasure.
     */
    internal var dataChangedFlag = false
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measureMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var measureSize = MeasureSpec.getSize(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Starting from the cached height keeps the old size as a minimum: with 300 cached and
        // children now 200 tall, the loop leaves height at 300.
        var height = cachedHeight
        if (dataChangedFlag) {
            dataChangedFlag = false
            height = 0
        }

        // Children get the pager's width mode with horizontal padding removed, e.g. width 1080
        // with 16 on each side gives 1048.
        val childWidthSize =
            widthSize - getPaddingStart() - getPaddingEnd()
        val childWidthMeasureSpec =
            MeasureSpec.makeMeasureSpec(childWidthSize, widthMode)
        var childHeightMeasureSpec: Int
        if (measureMode == MeasureSpec.AT_MOST || measureMode == MeasureSpec.EXACTLY) {
            // Child can be anything AT_MOST that's smaller
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, measureSize - getPaddingTop() - getPaddingBottom()),
                MeasureSpec.AT_MOST
            )
        } else {
            // No constraint on the child height.
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        }

        // Repopulate as something in the children may have changed

        if (populateMethod == null) {
            // Looked up once; if the lookup throws, the field stays null and the call below is
            // skipped on every pass.
            try {
                populateMethod = ViewPager::class.java.getDeclaredMethod("s")
                populateMethod!!.setAccessible(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        try {
            if (populateMethod != null) populateMethod!!.invoke(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Measure the children and keep the tallest height
        val count = getChildCount()
        for (i in 0 until count) {
            val child = getChildAt(i)
            child?.measure(childWidthMeasureSpec, childHeightMeasureSpec)

            val lp = child?.getLayoutParams() as? ViewPager.LayoutParams

            // Same lazy lookup as populateMethod, kept across children and measure passes.
            if (decorField == null) {
                try {
                    decorField = ViewPager.LayoutParams::class.java.getDeclaredField("d")
                    decorField!!.setAccessible(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            try {
                decorField?.set(lp, false)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A null child counts as height 0 and cannot raise the maximum.
            val h = child?.getMeasuredHeight() ?: 0
            if (h > height) height = h
        }
        // Padding is added after taking the maximum so the total compares against the full spec
        // size; for example, with AT_MOST 500, 320 stays 320 and 600 keeps 500.
        height += getPaddingTop() + getPaddingBottom()

        // AT_MOST takes the content height only if it fits, EXACTLY keeps the given size,
        // any other mode takes the content height.
        if (if (measureMode == MeasureSpec.AT_MOST) height <= measureSize else measureMode != MeasureSpec.EXACTLY) {
            measureSize = height
        }
        // Caches the final content height, e.g. size 340 with 10 top and 10 bottom padding stores
        // 320 as the next pass's starting floor.
        cachedHeight = Math.max(0, measureSize - getPaddingTop() - getPaddingBottom())
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measureSize)
    }

    var cachedHeight = 0
    var populateMethod: Method? = null
    var decorField: Field? = null
    /**
     * Moves the observer from the old adapter to the new one, so only the current adapter's
     * changes reset the height; passing null just unregisters.
     */
    override fun setAdapter(adapter: PagerAdapter?) {
        if (getAdapter() != null) {
            getAdapter()!!.unregisterDataSetObserver(dataSetObserver)
        }
        super.setAdapter(adapter)
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver)
        }
    }
}
