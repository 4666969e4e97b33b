/*
 * Caps the width a parent offers this layout before LinearLayout measures it. The height spec and
 * the width spec's mode are left untouched.
 */
package com.zomato.chatsdk.chatuikit.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A LinearLayout that is never wider than [maxBubbleWidth], 75% of the screen width.
 */
open class MaxWidthLinearLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes) {

    /**
     * This is computed again on every measure, so it follows rotation; on a 1080px wide screen it
     * is 810.
     */
    val maxBubbleWidth: Int
        get() = (resources.displayMetrics.widthPixels * MAX_WIDTH_RATIO).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Only a larger offer is shrunk; a smaller or equal one is passed on unchanged.
        val spec = if (width > maxBubbleWidth) {
            View.MeasureSpec.makeMeasureSpec(maxBubbleWidth, View.MeasureSpec.getMode(widthMeasureSpec))
        } else {
            widthMeasureSpec
        }
        super.onMeasure(spec, heightMeasureSpec)
    }

    companion object {
        private const val MAX_WIDTH_RATIO = 0.75f
    }
}
