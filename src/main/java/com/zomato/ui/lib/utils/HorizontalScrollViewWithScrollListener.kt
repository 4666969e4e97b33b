/*
 * A HorizontalScrollView that reports every scroll position change to a single optional listener,
 * after the base class has handled the change.
 */
package com.zomato.ui.lib.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * Custom HorizontalScrollView which fires a listener on any change of the scroll. Allows
 * to propagate the changes outside the HorizontalScrollView class.
 */
class HorizontalScrollViewWithScrollListener : HorizontalScrollView {

    private var scrollListener : OnScrollChangedListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // The listener receives no offsets, so it has to read the scroll position from the view
        // itself.
        scrollListener?.onScrollChanged()
    }

    fun setOnScrollChangedListener (onScrollChangedListener: OnScrollChangedListener) {
        // Replaces any earlier listener, since only one is kept.
        scrollListener = onScrollChangedListener
    }

    interface OnScrollChangedListener {
        fun onScrollChanged()
    }
}
