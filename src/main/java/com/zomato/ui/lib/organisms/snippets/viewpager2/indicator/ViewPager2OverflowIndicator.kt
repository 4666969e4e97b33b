/*
 * Draws a row of page indicators for a ViewPager2 or a snapping RecyclerView, showing at most
 * maxVisibleCount at once and shifting that window as the page changes. An IndicatorState
 * controller, rebuilt whenever count is assigned, holds each page's state and the visible range;
 * indicatorSizes keeps the size drawn per index and sizeAnimators tween those sizes. Page changes
 * come from the page-change callback or a SnapScrollListener, both calling animateIndicators,
 * which steps the controller and then animates or snaps sizes. The provider paints and supplies
 * sizes and colours, so refreshProvider must run before count builds a controller.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2.indicator

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.application.zomato.R
import com.library.zomato.ordering.location.search.recyclerview.data.AnimationUpdateDispatcher
import com.zomato.ui.atomiclib.data.overflowindicator.BaseIndicatorProvider
import com.zomato.ui.atomiclib.data.overflowindicator.DashIndicatorProvider
import com.zomato.ui.atomiclib.data.overflowindicator.DashLongIndicatorProvider
import com.zomato.ui.atomiclib.data.overflowindicator.DotIndicatorProvider
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorConfig
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorState
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorState.SizeChangeListener
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorStateProvider
import kotlin.math.abs
import kotlin.math.min

class ViewPager2OverflowIndicator @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr), SizeChangeListener {
    private var viewPager: ViewPager2? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    var recyclerView: RecyclerView? = null
    /**
     * Set from outside; onAttachedToWindow adds it to recyclerView and detachListeners removes it,
     * so both should be assigned before the view is attached.
     */
    var scrollListener: SnapScrollListener? = null

    /**
     * Null until count is first set above one; every use is a safe call, so drawing and stepping
     * fall back to defaults without it.
     */
    private var controller: IndicatorState? = null

    private var indicatorSizeMap: Map<Int, Int> = mapOf()
    /**
     * One slot per page, written by animateIndicators and IndicatorAnimatorListener and read by
     * onDraw.
     */
    internal var indicatorSizes: IntArray = intArrayOf()
    private var sizeAnimators: Array<ValueAnimator> = arrayOf()
    private var spacing: Int = 0
    /**
     * Assigning rebuilds the controller, sizes and animators from current provider values, so
     * reassigning the same value resets all indicator state.
     */
    var count: Int = 0
        set(value) {
            // One page or none hides the view and returns before the field, controller and arrays
            // change, so the previous state stays.
            if (value <= 1) {
                visibility = GONE
                return
            }

            visibility = VISIBLE
            field = value
            controller = IndicatorState(
                count = field,
                indicatorSize = indicatorMaxSize,
                spacing = spacing,
                indicatorStateSizeMap = indicatorSizeMap,
                sizeChangeListener = this,
                maxIndicatorCount = maxVisibleCount,
            )

            // Each slot starts at the size the controller reports for that page's initial state.
            indicatorSizes = IntArray(field) { 0 }.apply {
                controller?.states?.forEachIndexed { index, indicatorState ->
                    set(index, controller!!.getStateSize(indicatorState))
                }
            }

            // One animator slot per page, so animateIndicators can cancel a running tween for an
            // index before replacing it.
            sizeAnimators = Array(value) { ValueAnimator() }

            invalidate()
        }
    private var maxVisibleCount: Int = 6
    var tintColor: Int = INVALID_COLOR
    /**
     * Passed to the provider on every draw; onSizeChanged sets it directly when not animated.
     */
    var currentOffset: Int = 0
    private var offsetAnimator: ValueAnimator? = null
    private var spacingAttribute: Int = INVALID_COLOR
    private var selectedIndicatorColor: Int = INVALID_COLOR
    private var defaultIndicatorColor: Int = INVALID_COLOR
    private var adapterDriven: Boolean = true
    private var indicatorType: Int = INDICATOR_DOT

    private fun getPageChangeCallback(): ViewPager2.OnPageChangeCallback {
        return object : ViewPager2.OnPageChangeCallback() {
            /**
             * Starts at 0, and the controller is stepped only by the difference from this value.
             */
            private var lastPosition: Int = 0

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Jumps of more than one page are applied without animation
                val animated = abs(lastPosition - position) <= 1
                animateIndicators(this@ViewPager2OverflowIndicator, lastPosition, position, animated)
                lastPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
    }

    val attachedPageChangeCallback: ViewPager2.OnPageChangeCallback?
        get() = pageChangeCallback

    override fun onSizeChanged(size: Int, animated: Boolean) {
        // Cancelling first keeps two offset animations from running at once.
        offsetAnimator?.cancel()
        if (animated) {
            // Animates from the current offset to the new size over ANIMATION_DURATION_MS, with
            // frames handed to AnimationUpdateDispatcher.
            offsetAnimator = ValueAnimator.ofInt(currentOffset, size).also {
                it.duration = ANIMATION_DURATION_MS
                it.interpolator = decelerateInterpolator
                it.addUpdateListener(AnimationUpdateDispatcher(this, 10))
                it.start()
            }
        } else {
            currentOffset = size
        }
    }

    /**
     * Any previously registered callback is removed from the previous pager before a new one is
     * added.
     */
    fun attachToViewPager(viewPager: ViewPager2) {
        pageChangeCallback?.let {
            this.viewPager?.unregisterOnPageChangeCallback(it)
        }
        this.viewPager = viewPager
        // A missing adapter gives 0, which hides the view through the count setter.
        count = viewPager.adapter?.itemCount ?: 0

        val callback = getPageChangeCallback().apply {
            viewPager.registerOnPageChangeCallback(this)
        }

        pageChangeCallback = callback
        // With a tint colour set, update runs once after the next pre-draw, posted so the refresh
        // and re-layout happen outside that pass.
        if (tintColor != INVALID_COLOR) {
            doOnPreDraw {
                it.post {
                    update()
                }
            }
        }
        // Moves the offset toward 0 with animation for the newly attached pager.
        onSizeChanged(0, true)
    }

    /**
     * Set in init before refreshProvider reads it, and replaced by setIndicatorConfig.
     */
    private lateinit var provider: BaseIndicatorProvider
    private var verticalPadding: Int = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OverflowPagerIndicatorV2)
        indicatorType = typedArray.getInt(R.styleable.OverflowPagerIndicatorV2_indicatorType, INDICATOR_DOT)
        // Created without a config; only the long dash provider takes one, for its auto scroll
        // time.
        provider = createProvider(null)

        // INVALID_COLOR is the default for each optional attribute, so refreshProvider can tell an
        // unset one apart and fall back to the provider's value.
        spacingAttribute = typedArray.getDimensionPixelSize(R.styleable.OverflowPagerIndicatorV2_indicatorSpacing, INVALID_COLOR)
        defaultIndicatorColor = typedArray.getColor(R.styleable.OverflowPagerIndicatorV2_defaultIndicatorColor, INVALID_COLOR)
        selectedIndicatorColor = typedArray.getColor(R.styleable.OverflowPagerIndicatorV2_selectedIndicatorColor, INVALID_COLOR)
        maxVisibleCount = typedArray.getColor(R.styleable.OverflowPagerIndicatorV2_indicatorMaxVisibleCount, 6)
        tintColor = typedArray.getColor(R.styleable.OverflowPagerIndicatorV2_indicatorTintColor, INVALID_COLOR)
        adapterDriven = typedArray.getBoolean(R.styleable.OverflowPagerIndicatorV2_adapterDrivenStates, true)

        // Runs after the spacing and colour attributes are read, since it chooses between them and
        // the provider defaults.
        refreshProvider()

        verticalPadding = if (tintColor == INVALID_COLOR) {
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        } else {
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between)
        }

        typedArray.recycle()
    }

    /**
     * The largest state size as stored by refreshProvider; used as the fixed slot width in layout
     * and drawing.
     */
    private val indicatorMaxSize: Int
        get() = provider.indicatorWidth

    private fun update() {
        refreshProvider()
        requestLayout()
        invalidate()
    }

    private fun createProvider(indicatorConfig: IndicatorConfig?): BaseIndicatorProvider = when (indicatorType) {
        INDICATOR_DASH -> DashIndicatorProvider()

        INDICATOR_DASH_LONG -> DashLongIndicatorProvider(this, indicatorConfig?.autoScrollTime)

        else -> DotIndicatorProvider()
    }

    /**
     * Copies the provider's state sizes, resolves spacing and colours with provider fallbacks,
     * then sets the provider width to the largest state size, or 0 for an empty map.
     */
    private fun refreshProvider() {
        indicatorSizeMap = provider.indicatorStateSizes
        spacing = if (spacingAttribute != INVALID_COLOR) {
            spacingAttribute
        } else {
            provider.indicatorSize
        }

        provider.setInactiveColor(
            if (defaultIndicatorColor != INVALID_COLOR) defaultIndicatorColor else provider.defaultColor,
        )

        provider.setActiveColor(
            if (selectedIndicatorColor != INVALID_COLOR) selectedIndicatorColor else provider.defaultSelectedColor,
        )

        provider.indicatorWidth = indicatorSizeMap.values.maxOrNull() ?: 0
    }

    /**
     * Both removals are null-safe, so this can run when nothing is registered.
     */
    fun detachListeners() {
        pageChangeCallback?.let {
            viewPager?.unregisterOnPageChangeCallback(it)
        }

        scrollListener?.let {
            recyclerView?.removeOnScrollListener(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Removing first keeps a re-attach from registering the same callback and listener twice.
        detachListeners()
        pageChangeCallback?.let {
            viewPager?.registerOnPageChangeCallback(it)
        }

        scrollListener?.let {
            recyclerView?.addOnScrollListener(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        detachListeners()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val currentSpace = spacing
        val controller = this.controller
        // Without a controller every index from 0 to count is drawn.
        val (start, end) = controller?.getVisibleRange() ?: (0 to count)

        // Slots start after one gap and advance by slot plus gap; with spacing 4, max size 8 and
        // start 2 the first visible indicator sits at 4 + 12 * 2 = 28.
        var currentX = currentSpace + (indicatorMaxSize + currentSpace) * start

        val centerY = provider.getCenterY(verticalPadding)

        for (i in start until end) {
            if (adapterDriven) {
                // An adapter that does not implement IndicatorStateProvider gives state 0.
                val state = (viewPager?.adapter as? IndicatorStateProvider)?.getIndicatorState(i) ?: 0

                if (state == 1) {
                    provider.drawIndicator(
                        canvas,
                        currentX.toFloat(),
                        centerY,
                        currentOffset,
                        controller?.states?.get(i),
                        indicatorSizes[i],
                    )
                } else {
                    provider.drawIndicator(
                        canvas,
                        currentX.toFloat(),
                        centerY,
                        currentOffset,
                        controller?.states?.get(i),
                        indicatorSizes[i],
                    )
                }
            } else {
                provider.drawIndicator(
                    canvas,
                    currentX.toFloat(),
                    centerY,
                    currentOffset,
                    controller?.states?.get(i),
                    indicatorSizes[i],
                )
            }

            // Advancing by the largest size keeps smaller states in fixed slot positions.
            currentX += indicatorMaxSize + currentSpace
        }
    }

    /**
     * Width covers at most maxVisibleCount slots: 10 pages, 6 visible, max size 8 and spacing 4
     * give 12 * 6 + 4 = 76; height is the max size plus vertical padding on both sides.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val currentSpace = spacing
        val count = min(count, maxVisibleCount)
        setMeasuredDimension(
            (indicatorMaxSize + currentSpace) * count + currentSpace,
            indicatorMaxSize + verticalPadding * 2,
        )
    }

    fun setDefaultIndicatorColor(color: Int?) {
        // Null or the sentinel leaves the current colour in place.
        if (color == null || color == INVALID_COLOR) return
        provider.setInactiveColor(color)
        invalidate()
    }

    /**
     * Swaps in a provider for the new type and reloads its sizes and colours; with more than one
     * page it rebuilds the controller by reassigning count, then replays steps from page 0 to the
     * pager's current item without animation so the window matches the current page.
     */
    fun setIndicatorConfig(indicatorConfig: IndicatorConfig) {
        indicatorType = indicatorConfig.type
        provider = createProvider(indicatorConfig)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OverflowPagerIndicatorV2)
        refreshProvider()
        if (count > 1) {
            count = count
            viewPager?.let { animateIndicators(this, 0, it.currentItem, false) }
        }
        requestLayout()
        invalidate()
    }

    fun setSelectedIndicatorColor(color: Int?) {
        if (color == null || color == INVALID_COLOR) return
        provider.setActiveColor(color)
        invalidate()
    }

    companion object {
        private const val INDICATOR_DOT = 0
        private const val INDICATOR_DASH = 1
        private const val INDICATOR_DASH_LONG = 2

        // Marks an attribute that was not set
        private const val INVALID_COLOR = Int.MIN_VALUE

        private const val ANIMATION_DURATION_MS = 200L

        private val decelerateInterpolator = DecelerateInterpolator()

        /**
         * Steps the controller once per page between the two positions, e.g. from 2 to 5 it moves
         * forward three times. When animated, each index in the visible range tweens from its
         * current size to its new state size; otherwise all sizes are set at once and the view
         * redraws. Both scroll callers animate only moves of at most one page.
         */
        fun animateIndicators(indicator: ViewPager2OverflowIndicator, lastPosition: Int, position: Int, animated: Boolean) {
            val diffStep = position - lastPosition
            val stepSize = abs(diffStep)

            repeat(stepSize) {
                if (diffStep > 0) {
                    indicator.controller?.moveForward(animated, false)
                } else {
                    indicator.controller?.moveBackward(animated)
                }
            }

            if (animated) {
                indicator.controller?.also { controller ->
                    val range = controller.getVisibleRange()

                    (range.first until range.second).forEach { index ->
                        indicator.sizeAnimators[index].cancel()
                        indicator.sizeAnimators[index] = ValueAnimator.ofInt(
                            indicator.indicatorSizes[index],
                            controller.getStateSize(controller.states[index]),
                        ).apply {
                            duration = ANIMATION_DURATION_MS
                            interpolator = decelerateInterpolator
                            addUpdateListener(IndicatorAnimatorListener(index, indicator))
                            start()
                        }
                    }
                }
            } else {
                indicator.controller?.also { controller ->
                    controller.states.forEachIndexed { index, indicatorState ->
                        indicator.indicatorSizes[index] = controller.getStateSize(indicatorState)
                    }
                }

                indicator.invalidate()
            }
        }
    }
}
