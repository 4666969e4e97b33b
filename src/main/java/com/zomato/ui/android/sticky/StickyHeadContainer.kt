package com.zomato.ui.android.sticky

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat

/**
 * Holds the copy of a list's header that stays pinned at the top while the list scrolls. It lays
 * out its single child and moves it up by the offset a StickyHeadDecoration gives, so the next
 * header can push it away. The DataCallback hears which adapter position is pinned and when the
 * pinned header shows or hides.
 */
class StickyHeadContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    interface DataCallback {
        fun onDataChange(position: Int)
        fun onStickyChanged(isSticky: Boolean)
    }

    interface Callback : DataCallback

    /**
     * Hears when a header gets pinned or released and which adapter position is pinned.
     */
    interface OnStickyChangeListener {
        fun onStickyChanged(stuck: Boolean)
        fun onStickyPositionChanged(position: Int)
    }

    /**
     * Hears when a header gets pinned or released and each new offset (0 or negative) the pinned
     * header is moved by.
     */
    interface StickyStateListener {
        fun onStickyStateChanged(isSticky: Boolean)
        fun onStickyOffsetChanged(offset: Int)
    }

    private var offset = 0
    private var lastOffset = 0
    private var lastStickyHeadPosition = Int.MIN_VALUE
    private var isSticky: Boolean? = null
    private var dataCallback: DataCallback? = null
    private var onStickyChangeListener: OnStickyChangeListener? = null
    private var stickyStateListener: StickyStateListener? = null

    init {
        // Touches on the pinned header must not fall through to the list under it.
        setOnClickListener { }
    }

    fun setDataCallback(dataCallback: DataCallback?) {
        this.dataCallback = dataCallback
    }

    fun setOnStickyChangeListener(listener: OnStickyChangeListener?) {
        onStickyChangeListener = listener
    }

    fun setStickyStateListener(listener: StickyStateListener?) {
        stickyStateListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var desiredWidth = 0
        var desiredHeight = 0
        val child = getChildAt(0)
        if (child != null) {
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            desiredWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            desiredHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
        }
        desiredWidth += paddingLeft + paddingRight
        desiredHeight += paddingTop + paddingBottom
        desiredWidth = maxOf(desiredWidth, suggestedMinimumWidth)
        desiredHeight = maxOf(desiredHeight, suggestedMinimumHeight)
        setMeasuredDimension(
            View.resolveSize(desiredWidth, widthMeasureSpec),
            View.resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val child = getChildAt(0) ?: return
        val lp = child.layoutParams as MarginLayoutParams
        val left = paddingLeft + lp.leftMargin
        val top = paddingTop + lp.topMargin
        child.layout(left, top + offset, left + child.measuredWidth, top + offset + child.measuredHeight)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    /**
     * Moves the pinned child up by -offset (offset is 0 or negative) while the next header
     * pushes it out.
     */
    fun scrollChild(offset: Int) {
        if (lastOffset != offset) {
            this.offset = offset
            getChildAt(0)?.let { ViewCompat.offsetTopAndBottom(it, this.offset - lastOffset) }
            stickyStateListener?.onStickyOffsetChanged(offset)
        }
        lastOffset = this.offset
    }

    fun getChildHeight(): Int = getChildAt(0)?.height ?: 0

    /**
     * Tells the callback the pinned adapter position, once per change.
     */
    fun onDataChange(stickyHeadPosition: Int) {
        if (lastStickyHeadPosition != stickyHeadPosition) {
            dataCallback?.onDataChange(stickyHeadPosition)
            onStickyChangeListener?.onStickyPositionChanged(stickyHeadPosition)
        }
        lastStickyHeadPosition = stickyHeadPosition
    }

    /**
     * Tells the callback whether a header is pinned, once per change.
     */
    fun onStickyChanged(isSticky: Boolean) {
        if (this.isSticky != isSticky) {
            dataCallback?.onStickyChanged(isSticky)
            onStickyChangeListener?.onStickyChanged(isSticky)
            stickyStateListener?.onStickyStateChanged(isSticky)
        }
        this.isSticky = isSticky
    }

    /**
     * Forgets the pinned position, so the next onDataChange reaches the callback again.
     */
    fun reset() {
        lastStickyHeadPosition = Int.MIN_VALUE
    }
}
