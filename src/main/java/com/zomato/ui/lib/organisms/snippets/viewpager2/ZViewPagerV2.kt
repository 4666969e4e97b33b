/*
 * A ConstraintLayout around a ViewPager2 that renders ZViewPagerV2Data pages, with optional
 * looping, a dot or dash indicator and timed auto-scroll. setData is the entry point. It stores
 * the data, paints the rounded background, applies any corner and colour overrides from the data,
 * builds the adapter and jumps to the initial page, forces horizontal orientation, then sets up
 * the indicator. Looping (type 1 from the styleable attribute, with more than one item) uses an
 * InfiniteLoopAdapter, so adapter positions must be mapped back with getNormalisedPosition.
 * Auto-scroll posts autoScrollRunnable on a main-looper Handler; it restarts on attach and is
 * cancelled on detach.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.application.zomato.R
import com.library.zomato.ordering.views.actionBar.ViewActionRunnable
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorConfig
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.InfiniteLoopAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68View
import com.zomato.ui.lib.organisms.snippets.viewpager2.indicator.ViewPager2OverflowIndicator
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType67VR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType68VR

open class ZViewPagerV2 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<ZViewPagerV2Data>, AutoScrollHost {

    /**
     * Only setData replaces this, and only with a non-empty item list, so a null or empty call
     * keeps the earlier data.
     */
    var data: ZViewPagerV2Data? = null
        private set
    private var adapter: UniversalAdapter? = null
    private var touchInterceptor: TouchInterceptor? = null
    /**
     * Each view gets its own Handler, built on first use on the main looper, so posted runnables
     * run on the UI thread.
     */
    override val scrollHandler: Handler by lazy(ZViewPagerV2ScrollHandler)
    /**
     * Default scroll strategy: with no duration it jumps or smooth-scrolls through setCurrentItem;
     * with a duration it animates with ease-in-out, passing the pager's height when vertical and
     * its width otherwise.
     */
    open var customViewPager2Methods: ViewPagerMethods = object : ViewPagerMethods {
        override fun scrollToPage(position: Int, smoothScroll: Boolean, duration: Long?) {
            when (duration) {
                null -> {
                    viewPager2?.setCurrentItem(position, smoothScroll)
                }
                else -> {
                    viewPager2?.animateToPageWithDuration(
                            position,
                            duration,
                            AccelerateDecelerateInterpolator(),
                            getPxViaOrientation()
                    )
                }
            }
        }
    }

    /**
     * Posted by startAutoScroll; it can be reassigned, and stopAutoScroll cancels whichever
     * runnable is current.
     */
    override var autoScrollRunnable: Runnable = ViewActionRunnable(this, 20)

    /**
     * Default radius: 16 scaled by screen density, painted by setData; setPagerConfigs may repaint
     * with another radius.
     */
    val cornerRadius = ViewUtils2.scaleByDensity(16).toFloat()

    var zViewPagerV2Type: Int = DEFAULT_TYPE
    /**
     * This initializer inflates the carousel layout and must run before init, which looks up the
     * indicator views inside it.
     */
    var viewPager2: ViewPager2? = inflate(context, R.layout.layout_carousel_v2, this)
        .findViewById(R.id.viewPager2)
    private val dotsIndicator: ViewPager2OverflowIndicator
    private val dotsIndicatorBg: View

    /**
     * A new list is built on each read, so every adapter gets fresh renderers; if
     * getPagerInteraction returns null or a non-matching type, the renderer gets null.
     */
    open val rendererList: ArrayList<Any>
        get() = ArrayList<Any>(
            listOf(
                V2ImageTextSnippetType68VR(getPagerInteraction() as? V2ImageTextSnippetType68View.V2ImageTextSnippetType68ClickListener),
                V2ImageTextSnippetType67VR(getPagerInteraction() as? V2ImageTextSnippetType67View.V2ImageTextSnippetType67Listener)
            )
        )

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZViewPagerV2)
        // Reads the first attribute of the ZViewPagerV2 styleable by index; 1 selects the looping
        // pager.
        zViewPagerV2Type = typedArray.getInt(0, DEFAULT_TYPE)
        dotsIndicator = findViewById(R.id.dotsBottomIndicator)
        dotsIndicatorBg = findViewById(R.id.dotsIndicatorBottomBg)
        typedArray.recycle()
    }

    private fun setPagerAdapter(data: ZViewPagerV2Data) {
        // Reads this.data, which setData has already set to the incoming data, so this is the size
        // of the new list.
        val dataSize = this.data?.items?.size ?: 0
        // Type 1 is the looping pager
        adapter = if (zViewPagerV2Type == 1 && dataSize > 1) {
            InfiniteLoopAdapter(rendererList)
        } else {
            // Also used for type 1 with a single item, so one page never loops.
            UniversalAdapter(rendererList)
        }
        this.viewPager2?.adapter = adapter
        // Items are loaded before the initial scroll so the target page exists in the adapter.
        data.items?.let { adapter?.replaceItems(it) }
        setInitialPosition(data)
    }

    private fun setPagerBottomDotsIndicator(data: ZViewPagerV2Data) {
        if (viewPager2 == null) return

        if (data.shouldShowBottomDotsIndicatorBg) {
            dotsIndicator.visibility = View.VISIBLE
            dotsIndicatorBg.visibility = View.VISIBLE
            // 0 draws dots, 1 draws dashes
            val indicatorStyle = when (data.layoutData?.pagingConfig?.indicatorType) {
                "dot" -> 0
                "dash" -> 1
                else -> 0
            }

            dotsIndicator.apply {
                setIndicatorConfig(IndicatorConfig(indicatorStyle))
                // Runs before attachToViewPager on every setData, including repeat calls on the
                // same view.
                detachListeners()
                attachToViewPager(viewPager2 as ViewPager2)
                setSelectedIndicatorColor(
                    ViewUtils2.resolveColorWithTransparency(
                        this@ZViewPagerV2.context,
                        data.layoutData?.pagingConfig?.selectedColor
                    )
                )
                setDefaultIndicatorColor(
                    ViewUtils2.resolveColorWithTransparency(
                        this@ZViewPagerV2.context,
                        data.layoutData?.pagingConfig?.unSelectedColor
                    )
                )
            }
            // Moves the pager and indicator to the initial page only when the indicator is shown.
            syncViewPagerPosition(data)
        } else {
            dotsIndicatorBg.visibility = View.GONE
            dotsIndicator.visibility = View.GONE
        }
    }

    private fun setPagerConfigs(data: ZViewPagerV2Data) {
        // Repaints only when the data asks for it or gives a radius other than 16. For example,
        // cornerRadius 12 repaints with 12 scaled by density, while null or 16 keeps what setData
        // painted.
        if (data.shouldOverrideBackgroundColorData == true ||
            (data.cornerRadius != null && data.cornerRadius != 16)
        ) {
            val cornerRadius = ViewUtils2.scaleByDensity(data.cornerRadius ?: 16).toFloat()
            viewPager2?.let {
                ViewUtils2.setCornerBackground(
                    cornerRadius,
                    ViewUtils2.getColorFromData(context, this.data?.defaultBackgroundColorData)
                        ?: ContextCompat.getColor(context, R.color.sushi_white),
                    it
                )
            }
        }
    }

    /**
     * Pager extent along its scroll axis in pixels, or 0 with no pager; timed page animations
     * receive this value.
     */
    private fun getPxViaOrientation() = when {
        viewPager2?.orientation == RecyclerView.VERTICAL -> viewPager2?.height ?: 0
        else -> viewPager2?.width ?: 0
    }
    /**
     * Writes the chosen position back into data, so later calls to getInitialPosition and
     * getCurrentNormalisedPosition see it, then jumps there without animation.
     */
    private fun setInitialPosition(data: ZViewPagerV2Data?) {
        val initialPosition = getInitialPosition(data)
        data?.currentPosition = initialPosition
        customViewPager2Methods.scrollToPage(initialPosition, false, null)
    }

    /**
     * Type 1 with a stored position of 0 starts at the adapter's start position (0 with no
     * adapter). Otherwise the stored position is kept, and null data gives 0. After
     * setInitialPosition writes the start position back, later calls return that value.
     */
    fun getInitialPosition(data: ZViewPagerV2Data?): Int {
        return when {
            (
                zViewPagerV2Type == 1 &&
                    (data != null && data.currentPosition == 0)
                ) -> {
                adapter?.getStartPosition() ?: 0
            }
            else -> data?.currentPosition ?: 0
        }
    }

    // Maps a position of the looping adapter back to an index in the item list
    fun getNormalisedPosition(position: Int): Int {
        // Only a looping adapter needs mapping; for any other adapter the position is returned
        // unchanged.
        val loopAdapter = when (adapter) {
            is InfiniteLoopAdapter -> adapter as? InfiniteLoopAdapter
            else -> null
        }
        // For example, with realItemCount 4, adapter position 10 maps to 10 % 4 = 2.
        return loopAdapter?.realItemCount?.let {
            position % it
        } ?: position
    }

    /**
     * Normalises the position stored in data, or 0 with no data.
     */
    fun getCurrentNormalisedPosition() = getNormalisedPosition(data?.currentPosition ?: 0)

    fun stopAutoScroll() {
        // Clears every pending message and callback on this view's handler, not only the
        // auto-scroll runnable.
        scrollHandler.removeCallbacksAndMessages(null)
        scrollHandler.removeCallbacks(autoScrollRunnable)
    }

    fun startAutoScroll(duration: Long?) {
        // Cancels first so repeated calls never leave two posts pending; a null, zero or negative
        // duration falls back to 2500 ms.
        stopAutoScroll()
        scrollHandler.postDelayed(autoScrollRunnable, duration?.takeIf { it > 0} ?: 2500L)
    }

    /**
     * Unlike setInitialPosition, this does not write the position back into data.
     */
    fun syncViewPagerPosition(data: ZViewPagerV2Data?) {
        val initialPosition = getInitialPosition(data)

        // Looping pager: scroll one list length ahead, then back to the initial position
        if (zViewPagerV2Type == 1) {
            // For example, 5 items with initial position 2 moves the pager to 7, then to 2.
            val listSize = data?.items?.size ?: 0
            viewPager2?.setCurrentItem(
                listSize + initialPosition, false
            )
            viewPager2?.setCurrentItem(
                initialPosition, false
            )
        } else {
            viewPager2?.setCurrentItem(initialPosition, false)
            // ViewPager2 reports no selection when the item is unchanged, so the indicator's
            // callback is called directly to mark the right dot.
            dotsIndicator.attachedPageChangeCallback?.onPageSelected(initialPosition)
        }
    }

    /**
     * Restarts auto-scroll on every attach if the data enables it. Data set after attaching does
     * not start auto-scroll until the next attach.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        stopAutoScroll()
        if (data?.enableAutoScroll == true) {
            startAutoScroll(data?.autoScrollDuration?.toLong())
        }
    }

    /**
     * Cancels pending scrolls so nothing runs for a detached view.
     */
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }

    /**
     * With an interceptor set, each event is handed to it and the layout never intercepts, leaving
     * the gesture to the children; otherwise the default behaviour applies.
     */
    final override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (touchInterceptor != null) {
            touchInterceptor!!.interceptTouch(ev)
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Once set, the interceptor can't be cleared through this method, because it takes a non-null
     * value.
     */
    fun setOnInterceptTouchEvent(touchInterceptor: TouchInterceptor) {
        this.touchInterceptor = touchInterceptor
    }

    fun getCustomPager2Methods(): ViewPagerMethods {
        return customViewPager2Methods
    }

    /**
     * Replaces the strategy used by setInitialPosition and by any later scrollToPage calls made
     * through it.
     */
    fun setCustomPager2Methods(listener: ViewPagerMethods) {
        this.customViewPager2Methods = listener
    }

    fun setNestedScrolling(isEnabled: Boolean) {
        viewPager2?.isNestedScrollingEnabled = isEnabled
    }

    fun getPagerAdapter() = adapter

    fun setOffScreenPageLimit(limit: Int) {
        viewPager2?.offscreenPageLimit = limit
    }

    fun setPageTransformer(transformer: ViewPager2.PageTransformer) {
        viewPager2?.setPageTransformer(transformer)
    }

    /**
     * Combines the transformers in list order into one, replacing any transformer set before; an
     * empty list sets a composite that changes nothing.
     */
    fun setPageTransformer(transformers: List<ViewPager2.PageTransformer>) {
        val compositePageTransformer = CompositePageTransformer()
        for (transformer in transformers) {
            compositePageTransformer.addTransformer(transformer)
        }
        viewPager2?.setPageTransformer(compositePageTransformer)
    }

    fun setPagerHeight(height: Int) {
        viewPager2?.let { UiViewUtils.setViewHeightIfPresent(height, it) }
    }

    fun setViewPagerOrientation(orientation: Int) {
        viewPager2?.orientation = orientation
    }

    /**
     * Subclasses return the listener that rendererList hands to the type 67 and 68 renderers.
     */
    open fun getPagerInteraction(): Any? {
        return null
    }

    interface TouchInterceptor {
        fun interceptTouch(ev: MotionEvent?)
    }

    interface ViewPagerMethods {
        fun scrollToPage(position: Int, smoothScroll: Boolean, duration: Long?)
    }

    /**
     * Null data or a null or empty item list is ignored, keeping the previous state. Order
     * matters: data is stored first because setPagerConfigs and setPagerAdapter read this.data,
     * and the adapter must exist before the indicator moves to a position.
     */
    override fun setData(data: ZViewPagerV2Data?) {
        if (data != null && data.items?.isNullOrEmpty() == false) {
            this.data = data
            viewPager2?.let {
                ViewUtils2.setCornerBackground(
                    cornerRadius,
                    ViewUtils2.getColorFromData(context, data.defaultBackgroundColorData)
                        ?: ContextCompat.getColor(context, R.color.sushi_white),
                    it
                )
            }

            setPagerConfigs(data)
            setPagerAdapter(data)
            // Forced horizontal on every setData, overriding any earlier setViewPagerOrientation
            // call.
            setViewPagerOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            setPagerBottomDotsIndicator(data)
        }
    }

    companion object {
        /**
         * Non-looping pager type, used when the attribute is absent.
         */
        const val DEFAULT_TYPE = 0
    }
}
