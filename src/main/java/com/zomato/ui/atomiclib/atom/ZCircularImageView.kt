/*
 * Image view that can fix one side from the other by a width-to-height aspect ratio after normal
 * measuring. Setting aspectRatio asks for a new layout.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet
import com.zomato.sushilib.atoms.imageviews.BaseImageView

class ZCircularImageView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : BaseImageView(
    ctx,
    set,
    defStyle,
    defStyleRes
) {

    companion object

    /**
     * -1 turns the ratio off, so the measurement from the superclass is kept.
     */
    var aspectRatio = -1f
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectRatio == -1f) {
            return
        }

        var measuredWidth = measuredWidth
        var measuredHeight = measuredHeight

        if (measuredWidth == 0 && measuredHeight == 0) {
            return
        }

        // Width takes priority: for a width of 300 and a ratio of 1.5, the height becomes 200. The
        // width is derived from the height only when the width is 0.
        if (measuredWidth > 0) {
            measuredHeight = (measuredWidth / aspectRatio).toInt()
        } else {
            measuredWidth = (measuredHeight * aspectRatio).toInt()
        }

        setMeasuredDimension(measuredWidth, measuredHeight)
    }
}
