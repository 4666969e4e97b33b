/*
 * Draws a row of page indicator dots for a ViewPager and shows at most maxIndicators of them at a
 * time. attachToViewPager registers a page listener, builds an IndicatorState for the total item
 * count and fills indicatorSizes from the state of each dot. On each page selection,
 * animateIndicatorChange moves the state one step per page and then either copies or animates each
 * dot's size. IndicatorState reports scroll changes through onSizeChanged, which animates
 * animatedPosition. onDraw asks the provider to draw every visible dot using its current size and
 * that scroll offset.
 */
package com.zomato.android.zcommons.legacyViews.indicator

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.overflowindicator.DotIndicatorProvider
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorConfig
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorState
import kotlin.math.abs
import kotlin.math.min

class CircularFlowIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle), IndicatorState.SizeChangeListener {

    // --- logic
    var indicatorFlow: IndicatorState? = null
    /**
     * Horizontal scroll offset handed to drawIndicator as scrollX. Only onSizeChanged changes it.
     */
    var animatedPosition: Int = 0
    /**
     * Cancelled before a new one is created, so at most one scroll animation runs at a time.
     */
    private var positionAnimator: ValueAnimator? = null

    var viewPager: ViewPager? = null
    var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * The getter builds a new listener with lastPosition 0 on every read, so attachToViewPager
     * reads it once and keeps that instance in pageChangeListener.
     */
    private val pageChangeCallback: ViewPager.OnPageChangeListener
        get() =  object : ViewPager.OnPageChangeListener {
            private var lastPosition = 0
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // A move counts as smooth for any forward move or a backward move of one page. For
                // example, going from 3 to 1 gives 2, which is not at most 1, so the sizes jump
                // instead of animating.
                val isSmooth = lastPosition - position <= 1
                animateIndicatorChange(lastPosition,position,isSmooth)
                lastPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }

    private var itemCount : Int = 0 // Holds the total count of items in the dataset, which might be larger than the number of indicators displayed.

    // --- styling
    private var indicatorSizeByCount: Map<Int, Int> = mapOf()
    /**
     * Current drawn size of each dot, indexed like indicatorFlow.states. The animators write into
     * it frame by frame.
     */
    var indicatorSizes: IntArray = intArrayOf()
    /**
     * Holds one animator per index, so a new size animation for a dot can cancel that dot's
     * earlier one.
     */
    private var sizeAnimators: Array<ValueAnimator> = arrayOf()

    private var indicatorSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
    private var maxIndicators = 4
    private var verticalPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.size_3)
    private var horizontalPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
    private var selectedColor = ResourceUtils.getColor(R.color.sushi_indigo_300)
    private var unselectedColor = ResourceUtils.getColor(R.color.sushi_indigo_100)
    private var largeDotSize = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
    private var mediumDotSize = ResourceUtils.getDimensionPixelSize(R.dimen.size_5)
    private var smallDotSize = ResourceUtils.getDimensionPixelSize(R.dimen.size_3)

    private lateinit var indicatorProvider : DotIndicatorProvider
    private val indicatorMaxSize: Int
        get() = indicatorProvider.indicatorWidth

    init {
        // Maps keys 4 to 1 onto dot sizes. The map goes to IndicatorState, and its largest value
        // becomes the provider's indicatorWidth in refreshIndicatorStyle.
        indicatorSizeByCount = mapOf(
            4 to largeDotSize,
            3 to mediumDotSize,
            2 to mediumDotSize,
            1 to smallDotSize
        )
        // The provider has to exist before refreshIndicatorStyle runs, because that method writes
        // colors and width into it.
        indicatorProvider = DotIndicatorProvider()
        refreshIndicatorStyle()
    }

    fun getCount(): Int = itemCount

    fun setCount(count: Int) {
        itemCount = count
    }

    /**
     * Sizes the row for min(itemCount, maxIndicators) dots. For example, with 10 items, 4 dots,
     * spacing s and maximum size m, the width is 3s + 4m.
     */
    val indicatorTotalWidth: Int
        get() {
            val n = min(itemCount, maxIndicators)
            val spacingWidth = (n - 1) * indicatorSpacing
            return spacingWidth + (n * indicatorMaxSize)
        }

    /**
     * IndicatorState calls this when the scroll offset must change. With animation the offset runs
     * from its current value to newPosition over 200 ms and redraws on each frame; without
     * animation it is set but no redraw is requested here.
     */
    override fun onSizeChanged(newPosition: Int, animate: Boolean) {
        positionAnimator?.cancel()
        if (animate) {
            positionAnimator = ValueAnimator.ofInt(animatedPosition, newPosition).apply {
                duration = 200L
                interpolator = CircularFlowIndicator.interpolator
                addUpdateListener { animation ->
                    animatedPosition = animation.animatedValue as Int
                    invalidate()
                }
            }.also {
                it.start()
            }
        } else {
            animatedPosition = newPosition
        }
    }

    /**
     * Int.MIN_VALUE acts as an unset marker that falls back to the provider's own colors. The dot
     * width is then set to the largest size in indicatorSizeByCount, which indicatorMaxSize reads
     * for layout and spacing.
     */
    fun refreshIndicatorStyle() {

        val resolvedUnselectedColor =
            if (unselectedColor == Int.MIN_VALUE) indicatorProvider.inactiveColorRes else unselectedColor
        indicatorProvider.setInactiveColor(resolvedUnselectedColor)

        val resolvedSelectedColor =
            if (selectedColor == Int.MIN_VALUE) indicatorProvider.activeColorRes else selectedColor
        indicatorProvider.setActiveColor(resolvedSelectedColor)

        val largestIndicatorSize = indicatorSizeByCount.values.maxOrNull() ?: 0
        indicatorProvider.indicatorWidth = largestIndicatorSize

    }

    val attachedPageChangeCallback: ViewPager.OnPageChangeListener?
        get() = pageChangeListener

    /**
     * A listener that the caller passes in is stored but not added here; it is registered only in
     * onAttachedToWindow. The internal callback is added right away only when pageChangeListener
     * is null.
     */
    fun attachToViewPager(
        totalItems : Int ,
        viewPager: ViewPager? ,
        pageChangeListener: ViewPager.OnPageChangeListener?,
    ) {
        this.viewPager = viewPager
        // Removes the previously stored listener from the newly given pager before the replacement
        // is stored.
        this.pageChangeListener?.let { current ->
            viewPager?.removeOnPageChangeListener(current)
        }
        val allowAutoPageChange = pageChangeListener == null

        val listener = pageChangeListener ?: pageChangeCallback
        if (allowAutoPageChange) {
            this.viewPager?.addOnPageChangeListener(listener)
        }
        this.pageChangeListener = listener

        // itemCount follows the adapter count, while IndicatorState and the size arrays follow
        // totalItems.
        val dataCount = this.viewPager?.adapter?.count ?: 0
        itemCount = dataCount

        indicatorFlow = IndicatorState(
            totalItems,
            indicatorMaxSize,
            indicatorSpacing,
            indicatorSizeByCount,
            this,
            maxIndicators
        )

        // Falls back to the adapter count only if there is no IndicatorState, so both arrays have
        // one slot per dot state.
        indicatorSizes = IntArray(indicatorFlow?.states?.size ?: dataCount)
        sizeAnimators = Array(indicatorSizes.size) { ValueAnimator() }

        indicatorFlow?.let { flow ->
            flow.states.forEachIndexed { index, state ->
                indicatorSizes[index] = flow.getStateSize(state)
            }
        }

        invalidate()
        // Starts the scroll offset animating from its current value back to 0 for the fresh state.
        onSizeChanged(0, true)
    }

    /**
     * Advances the state one step per page moved. For example, going from 1 to 4 calls moveForward
     * three times. Then it either copies every size at once, or animates each visible dot from its
     * current size to its new state size over 200 ms. Indices missing from either array are
     * skipped.
     */
    fun animateIndicatorChange(fromPosition : Int, toPosition : Int, animate: Boolean){

        val steps = abs(toPosition - fromPosition)
        for (step in 0 until steps) {
            if (fromPosition < toPosition) {
                indicatorFlow?.moveForward(animate = animate, isProviderAnimating = indicatorProvider.isAnimating())
            } else {
                indicatorFlow?.moveBackward(animate = animate)
            }
        }

        if (!animate) {
            indicatorFlow?.let { state ->
                state.states.forEachIndexed { index, position ->
                    indicatorSizes[index] = state.getStateSize(position)
                }
            }
            invalidate()
        } else {
            indicatorFlow?.let { state ->
                val (indicatorStart, indicatorEnd) = state.getVisibleRange()
                for (index in indicatorStart until indicatorEnd) {
                    // Stops any earlier size animation for this dot so that two animators never
                    // write the same slot.
                    sizeAnimators.getOrNull(index)?.cancel()
                    val startSize =
                        indicatorSizes.getOrNull(index) ?: continue
                    val endSize =
                        state.states.getOrNull(index)?.let { state.getStateSize(it) } ?: continue
                    sizeAnimators[index] =
                        ValueAnimator.ofInt(startSize, endSize).apply {
                            duration = 200L
                            interpolator = CircularFlowIndicator.interpolator
                            addUpdateListener { animation ->
                                indicatorSizes[index] = animation.animatedValue as Int
                                invalidate()
                            }
                        }
                    sizeAnimators[index].start()
                }
            }
        }
    }



    /**
     * Removing before adding ensures the stored listener is registered only once, even if
     * attachToViewPager or an earlier attach already added it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.pageChangeListener?.let {
            viewPager?.removeOnPageChangeListener(it)
        }
        this.pageChangeListener?.let {
            viewPager?.addOnPageChangeListener(it)
        }

    }

    /**
     * Keeps viewPager and pageChangeListener, so a later attach registers the same listener again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.pageChangeListener?.let {
            viewPager?.removeOnPageChangeListener(it)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without an IndicatorState, it draws indices 0 up to itemCount with a null state.
        val (visibleStart, visibleEnd) = indicatorFlow?.getVisibleRange() ?: Pair(0, itemCount)
        // Starts at the slot of the first visible dot. For example, with padding 6, maximum size
        // 8, spacing 4 and visibleStart 2, x starts at 6 + 2 × 12 = 30 and advances 12 for each
        // dot.
        var currentX = horizontalPadding + (visibleStart * (indicatorMaxSize + indicatorSpacing))
        val centerY = indicatorProvider.getCenterY(verticalPadding)
        for (i in visibleStart until visibleEnd) {
            val indicator = indicatorFlow?.states?.get(i)
            indicatorProvider.drawIndicator(
                canvas = canvas,
                x = currentX.toFloat(),
                y = centerY,
                scrollX = animatedPosition,
                state = indicator,
                size = indicatorSizes[i]
            )
            currentX += indicatorMaxSize + indicatorSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the measure specs and always requests the row width and one dot height, each
        // with padding on both sides.
        val width = indicatorTotalWidth + (2 * horizontalPadding)
        val height = indicatorMaxSize + (2 * verticalPadding)
        setMeasuredDimension(width, height)
    }

    /**
     * Null and Int.MIN_VALUE are ignored. The color goes only to the current provider, so
     * setIndicatorConfig, which builds a new provider and reapplies the stored colors, replaces
     * it.
     */
    fun setDefaultIndicatorColor(color: Int?) {
        if (color != null && color != Int.MIN_VALUE) {
            indicatorProvider.setInactiveColor(color)
            invalidate()
        }
    }

    fun setSelectedIndicatorColor(color: Int?) {
        if (color != null && color != Int.MIN_VALUE) {
            indicatorProvider.setActiveColor(color)
            invalidate()
        }
    }

    /**
     * Every config type currently yields a new DotIndicatorProvider, and refreshIndicatorStyle
     * then reapplies the stored colors and the largest dot width.
     */
    fun setIndicatorConfig(indicatorConfig: IndicatorConfig) {
        indicatorProvider = when (indicatorConfig.type) {
            else -> DotIndicatorProvider()
        }
        refreshIndicatorStyle()
        invalidate()
    }

    companion object {
        /**
         * One interpolator instance is shared by every animator of every indicator.
         */
        private val interpolator = DecelerateInterpolator()
    }
}
