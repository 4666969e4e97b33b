/*
 * A RecyclerView that can cap its own height, with a limit read from XML or set in code that
 * replaces the parent's height constraint during measure.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.listfab.utils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.zomato.library.mediakit.photos.album.StripStyleable

class MaxHeightRecyclerView : RecyclerView {
    /**
     * -1 means no cap, and any other value is a limit in pixels.
     */
    var maxHeight: Int = -1

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val ta = context.obtainStyledAttributes(attrs, StripStyleable.recyclerHeightAttrs)
        // index 1 of the MaxHeightRecyclerView styleable holds the max height
        maxHeight = ta.getDimensionPixelSize(
            1,
            -1
        )
        // The typed array is recycled only after maxHeight has been read from it.
        ta.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var heightSpec = heightSpec
        if (maxHeight != -1) {
            // The parent's height mode and size are discarded, so the list may be shorter than
            // maxHeight but never taller; for example, maxHeight 600 with a parent spec of EXACTLY
            // 900 measures at most 600.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, heightSpec)
    }
}
