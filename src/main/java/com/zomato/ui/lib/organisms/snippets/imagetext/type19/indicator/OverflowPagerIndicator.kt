package com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.library.zomato.ordering.location.search.recyclerview.data.AnimationUpdateDispatcher
import com.zomato.ui.atomiclib.utils.ViewUtils2
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * One dot per page of a ViewPager, at most MAX_VISIBLE_DOTS of them visible at once. When there
 * are more pages, the window of visible dots slides with the selected page and the dots at the
 * window's edges shrink to show that more pages follow.
 */
class OverflowPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var viewPager: ViewPager? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /** Drawn diameter of each dot in pixels, animated by DotSizeUpdateListener. */
    var dotSizes: IntArray = IntArray(0)

    /** Horizontal scroll of the dot window in pixels, animated through AnimationUpdateDispatcher. */
    var currentOffset: Int = 0

    private var count = 0
    private var selectedPosition = 0
    private var windowStart = 0
    private var sizeAnimators: Array<ValueAnimator?> = arrayOfNulls(0)
    private var offsetAnimator: ValueAnimator? = null

    private val dotSize = ViewUtils2.dpToPx(6f)
    private val mediumDotSize = ViewUtils2.dpToPx(4.5f)
    private val smallDotSize = ViewUtils2.dpToPx(2f)
    private val spacing = ViewUtils2.dpToPx(4f)

    private var selectedDotColor: Int = ContextCompat.getColor(context, R.color.sushi_grey_900)
    private var defaultDotColor: Int = ContextCompat.getColor(context, R.color.sushi_grey_400)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setSelectedDotColor(color: Int) {
        selectedDotColor = color
        invalidate()
    }

    fun setDefaultDotColor(color: Int) {
        defaultDotColor = color
        invalidate()
    }

    /**
     * Follows viewPager from now on, starting with initialPosition selected. A listener left on
     * an earlier pager is removed first.
     */
    fun attachToViewPager(viewPager: ViewPager, initialPosition: Int) {
        pageChangeListener?.let { this.viewPager?.removeOnPageChangeListener(it) }
        this.viewPager = viewPager
        count = viewPager.adapter?.count ?: 0
        selectedPosition = min(max(initialPosition, 0), max(count - 1, 0))
        windowStart = windowStartFor(selectedPosition, 0)
        sizeAnimators.forEach { it?.cancel() }
        sizeAnimators = arrayOfNulls(count)
        dotSizes = IntArray(count) { targetSize(it) }
        offsetAnimator?.cancel()
        currentOffset = offsetFor(windowStart)
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                onPageChanged(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        viewPager.addOnPageChangeListener(listener)
        pageChangeListener = listener
        requestLayout()
        invalidate()
    }

    /** Same as attachToViewPager. */
    fun attachToPager(viewPager: ViewPager, initialPosition: Int) = attachToViewPager(viewPager, initialPosition)

    /** Same as attachToViewPager. */
    fun setupWithViewPager(viewPager: ViewPager, initialPosition: Int) = attachToViewPager(viewPager, initialPosition)

    /** Selects the first dot at once (the pager wrapped to page 0 without scrolling). */
    fun resetIndicator() {
        sizeAnimators.forEach { it?.cancel() }
        offsetAnimator?.cancel()
        selectedPosition = 0
        windowStart = 0
        dotSizes = IntArray(count) { targetSize(it) }
        currentOffset = offsetFor(windowStart)
        invalidate()
    }

    private fun onPageChanged(position: Int) {
        if (position < 0 || position >= count) return
        // A jump of more than one page is applied at once, without animation
        val animate = abs(position - selectedPosition) <= 1
        selectedPosition = position
        windowStart = windowStartFor(position, windowStart)
        for (i in 0 until count) {
            sizeAnimators[i]?.cancel()
            val target = targetSize(i)
            if (animate && dotSizes[i] != target) {
                sizeAnimators[i] = ValueAnimator.ofInt(dotSizes[i], target).apply {
                    duration = ANIMATION_DURATION
                    interpolator = decelerateInterpolator
                    addUpdateListener(DotSizeUpdateListener(i, this@OverflowPagerIndicator))
                    start()
                }
            } else {
                dotSizes[i] = target
            }
        }
        val targetOffset = offsetFor(windowStart)
        offsetAnimator?.cancel()
        if (animate && currentOffset != targetOffset) {
            offsetAnimator = ValueAnimator.ofInt(currentOffset, targetOffset).apply {
                duration = ANIMATION_DURATION
                interpolator = decelerateInterpolator
                addUpdateListener(AnimationUpdateDispatcher(this@OverflowPagerIndicator, 8))
                start()
            }
        } else {
            currentOffset = targetOffset
        }
        invalidate()
    }

    /**
     * The window keeps the selected dot off its edges while more dots lie beyond them, so with 10
     * pages and a window of 5 selecting page 4 from window 0..4 moves the window to 1..5.
     */
    private fun windowStartFor(position: Int, currentStart: Int): Int {
        if (count <= MAX_VISIBLE_DOTS) return 0
        var start = currentStart
        if (position >= start + MAX_VISIBLE_DOTS - 1) start = position - MAX_VISIBLE_DOTS + 2
        if (position <= start) start = position - 1
        return min(max(start, 0), count - MAX_VISIBLE_DOTS)
    }

    private fun targetSize(index: Int): Int {
        if (count <= MAX_VISIBLE_DOTS) return dotSize
        val end = windowStart + MAX_VISIBLE_DOTS - 1
        return when {
            index < windowStart || index > end -> smallDotSize
            index == windowStart && windowStart > 0 && index != selectedPosition -> mediumDotSize
            index == end && end < count - 1 && index != selectedPosition -> mediumDotSize
            else -> dotSize
        }
    }

    private fun offsetFor(start: Int): Int = start * (dotSize + spacing)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val visible = min(count, MAX_VISIBLE_DOTS)
        setMeasuredDimension(
            (dotSize + spacing) * visible + spacing + paddingLeft + paddingRight,
            dotSize + paddingTop + paddingBottom
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + dotSize / 2f
        for (i in 0 until min(count, dotSizes.size)) {
            val cx = paddingLeft + spacing + i * (dotSize + spacing) + dotSize / 2f - currentOffset
            // Dots scrolled out of the window are not drawn
            if (cx < paddingLeft || cx > width - paddingRight) continue
            paint.color = if (i == selectedPosition) selectedDotColor else defaultDotColor
            canvas.drawCircle(cx, cy, dotSizes[i] / 2f, paint)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        offsetAnimator?.cancel()
        sizeAnimators.forEach { it?.cancel() }
    }

    companion object {
        private const val MAX_VISIBLE_DOTS = 5
        private const val ANIMATION_DURATION = 200L
        private val decelerateInterpolator = DecelerateInterpolator()
    }
}
