/*
 * A View that draws a row of page indicators for a ViewPager, showing a sliding window of them.
 * Setting count builds a fresh IndicatorState together with matching indicatorSizes and one
 * ValueAnimator per indicator. Each page selection steps that state once per page moved. The
 * listener then either snaps indicatorSizes to the new state sizes or animates the visible ones
 * toward them. IndicatorState reports window slides through onSizeChanged, which drives
 * animatedValue. onDraw hands every indicator in the visible range to the provider chosen by type,
 * with its position, size and state.
 */
package com.zomato.ui.atomiclib.data.overflowindicator

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.application.zomato.brandreferral.view.AnimationUpdateHandler
import com.application.zomato.login.IndicatorAnimatorListener
import com.library.zomato.ordering.menucart.gold.views.ImageCornerRunnable
import com.zomato.library.mediakit.photos.album.StripStyleable
import kotlin.math.abs
import kotlin.math.min

class OverflowPagerIndicatorV2 @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr), IndicatorState.SizeChangeListener {
    private lateinit var indicatorProvider: BaseIndicatorProvider
    /**
     * Current window shift handed to the provider when drawing. It is moved toward
     * IndicatorState's totalOffset by onSizeChanged.
     */
    var animatedValue: Int = 0
    val defaultIndicatorCount: Int
        get() = 6

    private var viewPager: ViewPager? = null
    var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private var adapterChangeListener: AdapterChangeListener? = null
    /**
     * Values of 1 or less hide the view and return early, so the previous count, state and arrays
     * stay in place. Any other value replaces IndicatorState, which resets the selection to 0.
     */
    var count: Int = 0
        set(value) {
            if (value <= 1) {
                visibility = View.GONE
                return
            } else {
                visibility = View.VISIBLE
            }
            field = value

            indicatorState = IndicatorState(
                value,
                getIndicatorMaxSize(),
                spacing,
                indicatorStateSizeMap,
                this,
                maxIndicatorCount
            )

            // indicatorSizes and sizeAnimators are sized to count here, because onDraw and
            // onPageSelected index them by indicator position.
            with(indicatorState!!) {
                indicatorSizes = IntArray(value)
                states.forEachIndexed { idx, state ->
                    indicatorSizes[idx] = getStateSize(state)
                }
                sizeAnimators = Array(value) { ValueAnimator() }
            }
            invalidate()
        }
    private var indicatorState: IndicatorState? = null
    private var type = 0
    private var indicatorStateSizeMap: Map<Int, Int> = emptyMap()
    var indicatorSizes: IntArray = IntArray(0)
    private var sizeAnimators: Array<ValueAnimator> = emptyArray()
    private var maxIndicatorCount: Int = 6
    /**
     * Integer.MIN_VALUE is used throughout as the marker for an attribute that was not set.
     */
    var spacingOverride = Integer.MIN_VALUE
    private var indicatorSizeAttr = Integer.MIN_VALUE
    private var selectedColor = Integer.MIN_VALUE
    private var defaultColor = Integer.MIN_VALUE
    private var animationEnabled = true
    private var indicatorRadius = 0
    private var spacing = 0
    private var sizeAnimator: ValueAnimator? = null

    companion object {
        private val interpolator = DecelerateInterpolator()
    }

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, StripStyleable.indicatorAttrs)
        // type has to be read before the provider is created, and the provider has to exist before
        // applyAttributes reads sizes and colours from it.
        type = typedArray.getInt(10, 0)
        indicatorProvider = createIndicatorProvider(null)
        indicatorSizeAttr = typedArray.getDimensionPixelSize(9, Integer.MIN_VALUE)
        defaultColor = typedArray.getColor(2, Integer.MIN_VALUE)
        selectedColor = typedArray.getColor(4, Integer.MIN_VALUE)
        maxIndicatorCount = typedArray.getColor(11, defaultIndicatorCount)
        spacingOverride = typedArray.getColor(1, Integer.MIN_VALUE)
        animationEnabled = typedArray.getBoolean(0, true)
        applyAttributes()

        // indicatorRadius takes one of two dimensions depending on whether spacingOverride was
        // set. It later feeds getCenterY and the measured height.
        indicatorRadius = if (spacingOverride != Integer.MIN_VALUE) {
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between)
        } else {
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        }

        typedArray.recycle()
    }

    private fun getIndicatorMaxSize(): Int {
        // Set by applyAttributes to the first size in the provider's state-size map, or 0 when the
        // map is empty.
        return indicatorProvider.indicatorWidth
    }

    fun createIndicatorProvider(indicatorConfig: IndicatorConfig?): BaseIndicatorProvider {
        // Type 1 selects the dash provider and type 2 the long dash provider, which takes
        // autoScrollTime from the config (null when called from init). Every other value falls
        // back to dots.
        return when (type) {
            1 -> DashIndicatorProvider()

            2 -> DashLongIndicatorProvider(this, indicatorConfig?.autoScrollTime)

            else -> DotIndicatorProvider()
        }
    }

    override fun onSizeChanged(size: Int, animate: Boolean) {
        // Any running offset animation is cancelled so that only the newest target drives
        // animatedValue. Without animation the value jumps straight to size.
        sizeAnimator?.cancel()
        if (animate) {
            // The animation runs from the current animatedValue rather than the old target, so an
            // interrupted slide continues smoothly.
            val sizeAnimator = ValueAnimator.ofInt(animatedValue, size)
            sizeAnimator.duration = 200
            sizeAnimator.interpolator = interpolator
            sizeAnimator.addUpdateListener(IndicatorAnimatorListener(this, 8))

            this.sizeAnimator = sizeAnimator
            sizeAnimator.start()
        } else {
            animatedValue = size
        }
    }

    fun attachToViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        // Removes a listener left from an earlier attach before a new one is added.
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        // Setting count rebuilds IndicatorState with totalOffset 0. The onSizeChanged(0, true)
        // call at the end animates animatedValue back to match it.
        count = viewPager.adapter?.count ?: 0
        createPageChangeListener().also {
            viewPager.addOnPageChangeListener(it)
            this.pageChangeListener = it
        }

        adapterChangeListener?.let { viewPager.removeOnAdapterChangeListener(it) }
        adapterChangeListener = AdapterChangeListener().also {
            viewPager.addOnAdapterChangeListener(it)
        }
        if (spacingOverride != Integer.MIN_VALUE) {
            ViewCompat.postOnAnimation(this, ImageCornerRunnable(this, 24))
        }
        onSizeChanged(0, true)
    }

    private fun applyAttributes() {
        indicatorStateSizeMap = indicatorProvider.indicatorStateSizes
        // spacing comes from the size attribute when it is set, otherwise from the provider's
        // indicatorSize.
        spacing = if (indicatorSizeAttr == Integer.MIN_VALUE) {
            indicatorProvider.indicatorSize
        } else {
            indicatorSizeAttr
        }
        // Colours left unset fall back to the provider's own defaults.
        indicatorProvider.setInactiveColor(
            if (defaultColor == Integer.MIN_VALUE) {
                indicatorProvider.defaultColor
            } else {
                defaultColor
            }
        )
        indicatorProvider.setActiveColor(
            if (selectedColor == Integer.MIN_VALUE) {
                indicatorProvider.defaultSelectedColor
            } else {
                selectedColor
            }
        )
        indicatorProvider.indicatorWidth = indicatorStateSizeMap.values.firstOrNull() ?: 0
    }

    fun detachFromViewPager() {
        // The listener references are kept, so onAttachedToWindow can register them again.
        pageChangeListener?.let {
            viewPager?.removeOnPageChangeListener(it)
        }
        adapterChangeListener?.let {
            viewPager?.removeOnAdapterChangeListener(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps the listeners from being registered twice on the pager.
        detachFromViewPager()
        pageChangeListener?.let {
            viewPager?.addOnPageChangeListener(it)
        }
        adapterChangeListener?.let {
            viewPager?.addOnAdapterChangeListener(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachFromViewPager()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without an IndicatorState, every index from 0 to count is drawn.
        val visibleRange = indicatorState?.getVisibleRange() ?: 0 to count
        val start = visibleRange.first
        val end = visibleRange.second

        indicatorProvider.onDrawStart()

        // x starts one spacing in and skips the indicators before start. For example, spacing 4,
        // width 8 and start 2 give 4 + 2 × 12 = 28.
        var currentPosition = spacing + (start * (getIndicatorMaxSize() + spacing))
        val cy: Float = indicatorProvider.getCenterY(indicatorRadius)
        for (i in start until end) {
            val cx = currentPosition.toFloat()
            val state = indicatorState?.states?.get(i)
            if (animationEnabled) {
                // Only adapters implementing IndicatorStateProvider can choose a state. Without
                // one, the state is null and the compacting branch is used.
                val indicatorAdapter = viewPager?.adapter as? IndicatorStateProvider
                val adapterScrollState = indicatorAdapter?.getIndicatorState(i)
                // An adapter state of 1 draws through drawIndicator. Any other state draws
                // animated, compacting every indicator that lies before the selection.
                if (adapterScrollState == 1) {
                    indicatorProvider.drawIndicator(canvas, cx, cy, animatedValue, state, indicatorSizes[i])
                } else {
                    indicatorProvider.drawAnimated(
                        canvas,
                        cx,
                        cy,
                        animatedValue,
                        state,
                        indicatorSizes[i],
                        i < (indicatorState?.selectedPosition ?: Integer.MIN_VALUE)
                    )
                }
            } else {
                indicatorProvider.drawAnimated(canvas, cx, cy, animatedValue, state, indicatorSizes[i])
            }
            currentPosition += getIndicatorMaxSize() + spacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // At most maxIndicatorCount indicators are measured. For example, count 10, max 6, width 8
        // and spacing 4 give 4 + 6 × 12 = 76 px.
        val visibleIndicators = min(count, maxIndicatorCount)
        setMeasuredDimension(
            spacing + visibleIndicators * (getIndicatorMaxSize() + spacing),
            getWidgetHeight()
        )
    }

    private fun getWidgetHeight(): Int {
        return indicatorProvider.getSizeForState(indicatorRadius)
    }

    fun setIndicatorConfig(indicatorConfig: IndicatorConfig) {
        type = indicatorConfig.type
        // The existing IndicatorState keeps the size and spacing it was built with until count is
        // set again.
        indicatorProvider = createIndicatorProvider(indicatorConfig)
        context.obtainStyledAttributes(attributeSet, StripStyleable.indicatorAttrs)
        applyAttributes()
        invalidate()
    }

    fun setMaxIndicatorCount(maxCount: Int) {
        // Only IndicatorState objects built after this call and onMeasure see the new value, so it
        // should come before count is set or the pager is attached.
        maxIndicatorCount = maxCount
        invalidate()
    }

    fun setSelectedIndicatorColor(color: Int?) {
        // null and Integer.MIN_VALUE are both ignored and leave the current colour in place.
        color?.let {
            if (it != Integer.MIN_VALUE) {
                indicatorProvider.setActiveColor(it)
                invalidate()
            }
        }
    }

    fun setDefaultIndicatorColor(color: Int?) {
        color?.let {
            if (it != Integer.MIN_VALUE) {
                indicatorProvider.setInactiveColor(it)
                invalidate()
            }
        }
    }

    private fun createPageChangeListener(): ViewPager.OnPageChangeListener {
        return object : ViewPager.OnPageChangeListener {
            /**
             * Starts at 0 to match the selection of a freshly built IndicatorState. This is why a
             * new listener is created whenever count is rebuilt.
             */
            var previousPosition: Int = 0

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                // A jump of more than one page still steps the state one page at a time, but
                // without animation. For example, going from 2 to 5 makes three moveForward(false,
                // …) calls.
                val isValueAnimatable = abs(previousPosition - position) <= 1

                repeat(abs(position - previousPosition)) {
                    if (previousPosition < position) {
                        indicatorState?.moveForward(isValueAnimatable, indicatorProvider.isAnimating())
                    } else {
                        indicatorState?.moveBackward(isValueAnimatable)
                    }
                }

                // After a jump, every size is snapped to its new state and the view is redrawn.
                if (!isValueAnimatable) {
                    indicatorState?.apply {
                        states.forEachIndexed { index, fl ->
                            indicatorSizes[index] = fl.let { getStateSize(it) }
                        }
                    }
                    invalidate()
                } else {
                    // For single-page moves, only indicators in the visible range animate from
                    // their current size to the new state size over 200 ms. The old animator for
                    // each one is cancelled first.
                    indicatorState?.getVisibleRange()?.let {
                        (it.first until it.second).forEach {
                            sizeAnimators[it].cancel()
                            sizeAnimators[it] = ValueAnimator.ofInt(
                                indicatorSizes[it],
                                indicatorState?.getStateSize(indicatorState?.states?.get(it) ?: 0) ?: 0
                            ).apply {
                                duration = 200
                                interpolator = OverflowPagerIndicatorV2.interpolator
                                addUpdateListener(AnimationUpdateHandler(it, this@OverflowPagerIndicatorV2, 3))
                            }
                            sizeAnimators[it].start()
                        }
                    }
                }

                previousPosition = position
            }
        }
    }

    /**
     * When the adapter is replaced, count and the state are rebuilt and the page listener is
     * replaced as well, so that its previousPosition starts from 0 again.
     */
    inner class AdapterChangeListener : ViewPager.OnAdapterChangeListener {
        override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
            pageChangeListener?.let {
                viewPager.removeOnPageChangeListener(it)
            }
            count = newAdapter?.count ?: 0

            createPageChangeListener().also {
                viewPager.addOnPageChangeListener(it)
                this@OverflowPagerIndicatorV2.pageChangeListener = it
            }
        }
    }
}
