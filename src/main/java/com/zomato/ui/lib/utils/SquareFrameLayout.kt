package com.zomato.ui.lib.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import kotlin.math.max
import kotlin.math.min

/**
 * Lays out as a square whose side is picked from the incoming spec sizes. Spec modes are ignored,
 * so an AT_MOST size is treated like an exact one.
 */
class SquareFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)

        // Both sizes 0 usually means unbounded specs, so the side comes from what the children
        // need.
        val size = if (widthSize == 0 && heightSize == 0) {
            // If the width and height are both 0, measure normally first,
            // then use the smaller measured dimension for both sides.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            val dimension = min(measuredWidth, measuredHeight)

            setMeasuredDimension(dimension, dimension)
            return
        } else {
            when {
                // For example, 300 by 0 gives 300 by 300, and 300 by 200 gives 200 by 200.
                widthSize == 0 || heightSize == 0 -> max(widthSize, heightSize) // Use non-zero value.
                else -> min(widthSize, heightSize) // Use the smallest value.
            }
        }

        // Create a MeasureSpec forcing the child to have this value as both width and height.
        val squareMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
        // Children are measured against the square as an exact size on both axes.
        super.onMeasure(squareMeasureSpec, squareMeasureSpec)
    }
}
