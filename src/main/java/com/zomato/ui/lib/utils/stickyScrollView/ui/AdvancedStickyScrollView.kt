package com.zomato.ui.lib.utils.stickyScrollView.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView that can pin one of its descendants (the sticky header) to its top: once the
 * scroll passes the header's position, the header is translated down so it stays visible, and it
 * returns to its place when scrolled back.
 */
class AdvancedStickyScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var stickyHeader: View? = null

    /**
     * Sets (or clears, with null) the view kept pinned at the top while scrolling.
     */
    fun setStickyHeader(header: View?) {
        stickyHeader?.translationY = 0f
        stickyHeader = header
        header?.bringToFront()
        updateStickyHeader()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        updateStickyHeader()
    }

    private fun updateStickyHeader() {
        val header = stickyHeader ?: return
        val headerTop = topWithinScrollContent(header)
        header.translationY = if (scrollY > headerTop) (scrollY - headerTop).toFloat() else 0f
    }

    private fun topWithinScrollContent(view: View): Int {
        var top = view.top
        var parent = view.parent
        while (parent is View && parent !== this) {
            top += parent.top
            parent = parent.parent
        }
        return top
    }
}
