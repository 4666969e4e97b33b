/*
 * Hosts a ViewPager2OverflowIndicator and a current-over-total text, inflated from a layout and
 * arranged vertically. Setting count or currentCount refreshes the text. currentCount is pushed by
 * a SnapCountScrollListener that this view adds to recyclerView on attach and removes on detach,
 * so both should be assigned before attaching. Colour and config setters forward to the inner
 * indicator.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorConfig
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

class ViewPager2OverflowIndicatorWithCount @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    val indicator: ViewPager2OverflowIndicator
    val countText: ZTextView
    /**
     * Last snapped position kept for SnapCountScrollListener; null until it sees its first one.
     */
    var lastPosition: Int? = null
    var recyclerView: RecyclerView? = null
    var scrollListener: SnapCountScrollListener? = null

    var count: Int = 0
        set(value) {
            field = value
            updateCountText()
        }

    var currentCount: Int = 0
        set(value) {
            field = value
            updateCountText()
        }

    var showCountText: Boolean = true
        set(value) {
            field = value
            countText.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        View.inflate(context, R.layout.overflow_indicator_with_count, this)
        countText = findViewById(R.id.indicator_count)
        indicator = findViewById(R.id.dotsBottomIndicatorWithCount)
        orientation = VERTICAL
    }

    private fun updateCountText() {
        // Hidden for a negative position, no pages, or when showCountText is off.
        if (currentCount < 0 || count <= 0 || !showCountText) {
            countText.visibility = GONE
        } else {
            countText.visibility = VISIBLE
            // The position wraps by count and shows one-based: currentCount 7 with count 5 gives
            // "3 / 5".
            countText.text = String.format("%s / %s", currentCount % count + 1, count)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        scrollListener?.let {
            recyclerView?.addOnScrollListener(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        scrollListener?.let {
            recyclerView?.removeOnScrollListener(it)
        }
    }

    fun setDefaultIndicatorColor(color: Int?) {
        indicator.setDefaultIndicatorColor(color)
    }

    fun setIndicatorConfig(indicatorConfig: IndicatorConfig) {
        indicator.setIndicatorConfig(indicatorConfig)
    }

    fun setIndicatorTextColor(color: Int?) {
        // Null falls back to the library's black.
        countText.setTextColor(color ?: AtomicLibGlobals.getColor(R.color.sushi_color_black))
    }

    fun setSelectedIndicatorColor(color: Int?) {
        indicator.setSelectedIndicatorColor(color)
    }
}
