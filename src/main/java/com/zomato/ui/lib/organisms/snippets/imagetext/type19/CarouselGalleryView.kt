package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.library.zomato.ordering.home.HomeTouchListener
import com.library.zomato.ordering.location.search.ui.ViewActionRunnable
import com.library.zomato.ordering.menucart.rv.viewholders.ActionRunnable
import com.library.zomato.ordering.menucart.views.MultiActionRunnable
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator.OverflowPagerIndicator
import java.lang.ref.WeakReference

/**
 * Paged gallery of carousel items (images, videos and snippets) with page dots, a bottom gradient
 * behind the dots, an optional close icon and bottom-right tag, and a timer that moves to the next
 * page while auto-scroll is on. The page the user ends on is written back to the data so a
 * rebound view opens on it.
 */
open class CarouselGalleryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: WeakReference<CarouselGalleryInteraction?>? = null
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<ZCarouselGalleryRvData>, LifecycleStateListenerView {

    interface CarouselGalleryInteraction {
        fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem)
        fun onCarouselGalleryItemActionButtonClicked(data: ActionItemData?, rvData: UniversalRvData?)
        fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?)
        fun onCarouselItemButtonClicked(data: ActionItemData?)
        fun onCarouselCloseIconClicked(data: ActionItemData?, galleryData: ZCarouselGalleryRvData?)
        fun onCarouselBottomRightTagClicked(clickAction: ActionItemData?, data: ZCarouselGalleryRvData?, clickTrackingData: ClickTrackable?)
        fun onCarouselType9ItemRatingClicked(index: Int, actionData: ActionItemData?)
        fun onCarouselTouch()
        fun toggleCarouselAutoScroll(data: ActionItemData?)
        fun updateCarousalGalleryCurrentItemId(carouselGalleryId: String?, swipe: Boolean?)
        fun onVideoCarouselPositionChange(currentSnippetId: String?, isPlaying: Boolean, currentPosition: Long)
        fun onVideoPlaybackEnded(url: String)
        fun onVideoSoundToggled(isMuted: Boolean)
        fun onToggleInteracted(data: ToggleButtonData?, sourceId: String)
        fun pushTrackingEvent(eventName: String, trackingInfo: List<String>?)
    }

    /** The listener is held weakly so the view does not keep its host alive. */
    @set:JvmName("assignInteraction")
    var interaction: WeakReference<CarouselGalleryInteraction?>? = interaction

    @get:JvmName("viewPagerOrNull")
    val viewPager: EnhancedViewPager? = EnhancedViewPager(context).apply { id = R.id.viewPager }

    /** Page to open on the next setData; -1 leaves the page the data remembers. */
    @set:JvmName("assignCurrentPageValue")
    var currentPageValue: Int = -1

    /** Length in milliseconds of a page change made by the timer or from code. */
    @set:JvmName("assignCustomScrollDuration")
    var customScrollDuration: Int = DEFAULT_SCROLL_DURATION
        set(value) {
            field = value
            viewPager?.setCustomScrollDuration(value)
        }

    private val dotsIndicator = OverflowPagerIndicator(context)
    private val gradientView = View(context)
    private val crossIcon = ZIconFontTextView(context)
    private val bottomRightTag = ZTag(context)

    private var data: ZCarouselGalleryRvData? = null
    private var pagerAdapter: CarouselGalleryPagerAdapter? = null
    private var externalPageChangeListener: ViewPager.OnPageChangeListener? = null
    private val timerHandler = Handler(Looper.getMainLooper())
    private var autoScrollRunnable: Runnable? = null
    private var isScrollCancelledByTouch = false
    private var pendingPage: Int? = null
    private var dotsIndicatorVisibility = View.VISIBLE
    private var gradientVisibility = View.VISIBLE

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            onPageChanged(position)
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    init {
        viewPager?.let { pager ->
            addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            pager.setCustomScrollDuration(customScrollDuration)
            pager.addOnPageChangeListener(pageChangeListener)
            // Any touch on the pages stops the timer; the listener returns false so swiping still works
            pager.setOnTouchListener(HomeTouchListener(this, 4))
        }
        gradientView.background = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(Color.argb(GRADIENT_ALPHA, 0, 0, 0), Color.TRANSPARENT)
        )
        addView(gradientView, LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.size_40), Gravity.BOTTOM))
        val macro = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
        addView(dotsIndicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply {
            bottomMargin = macro
        })
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        addView(crossIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END).apply {
            topMargin = base
            marginEnd = base
        })
        crossIcon.setOnClickListener {
            interaction()?.onCarouselCloseIconClicked(data?.crossIconData?.clickAction, data)
        }
        addView(bottomRightTag, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END).apply {
            bottomMargin = base
            marginEnd = base
        })
        bottomRightTag.setOnClickListener(CrystalSnippetType5ClickListener(this, 7))
        crossIcon.visibility = View.GONE
        bottomRightTag.visibility = View.GONE
    }

    private fun interaction(): CarouselGalleryInteraction? = interaction?.get()

    fun setInteraction(interaction: WeakReference<CarouselGalleryInteraction?>?) {
        this.interaction = interaction
    }

    fun getViewPager(): EnhancedViewPager? = viewPager

    fun setCurrentPageValue(page: Int) {
        currentPageValue = page
    }

    fun setCustomScrollDuration(duration: Int) {
        customScrollDuration = duration
    }

    /** True once the user has touched the pages since the last setData. */
    fun getIsScrollCancelledByTouch(): Boolean = isScrollCancelledByTouch

    /**
     * Adds listener to the pager, replacing the one given before, so a rebound card never gets
     * page changes twice.
     */
    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        externalPageChangeListener?.let { viewPager?.removeOnPageChangeListener(it) }
        externalPageChangeListener = listener
        viewPager?.addOnPageChangeListener(listener)
    }

    fun setDotsIndicatorVisibility(visibility: Int) {
        dotsIndicatorVisibility = visibility
        dotsIndicator.visibility = visibility
    }

    fun setGradientVisibility(visibility: Int) {
        gradientVisibility = visibility
        gradientView.visibility = visibility
    }

    override fun setData(data: ZCarouselGalleryRvData?) {
        killTimer()
        this.data = data
        isScrollCancelledByTouch = false
        val items = data?.data
        if (data == null || items.isNullOrEmpty()) {
            viewPager?.adapter = null
            dotsIndicator.visibility = View.GONE
            gradientView.visibility = View.GONE
            crossIcon.visibility = View.GONE
            bottomRightTag.visibility = View.GONE
            return
        }
        ViewUtils2.getColorFromData(context, data.bgColor)?.let { setBackgroundColor(it) }

        val adapter = CarouselGalleryPagerAdapter(
            items = items,
            listener = interaction(),
            isInfinite = data.isInfinitePagerEnabled,
            cornerRadiusResId = data.radiusDimenRes,
            marginResId = data.marginPageSideDimenRes,
            showMuteMode = data.shouldShowVideoControls,
            autoplayMode = data.shouldAutoPlayVideo
        )
        pagerAdapter = adapter
        viewPager?.adapter = adapter
        viewPager?.clipToOutline = data.shouldClipView
        if (data.spacing != R.dimen.dimen_0) {
            viewPager?.pageMargin = resources.getDimensionPixelSize(data.spacing)
        }

        val startPage = if (currentPageValue >= 0) currentPageValue else (data.currentSelectedPage ?: 0)
        currentPageValue = -1
        viewPager?.setCurrentItem(startPage, false)
        // The page is set again after layout, when a fresh adapter may not have accepted it yet
        pendingPage = startPage
        post(ViewActionRunnable(this, 19))

        bindIndicator(data, adapter.count, startPage)
        gradientView.visibility = if (adapter.count > 1 && data.indicatorPosition == IndicatorPosition.inside) gradientVisibility else View.GONE

        val crossIconData = data.crossIconData
        if (crossIconData?.code.isNullOrEmpty()) {
            crossIcon.visibility = View.GONE
        } else {
            ViewUtils2.setIconData(crossIcon, ZIconData.create(crossIconData, Color.WHITE))
        }
        bottomRightTag.setTagDataVisible(data.bottomRightTagData)

        interaction()?.onCarouselGalleryViewed(data)
        setUpAutoScroll()
    }

    private fun bindIndicator(data: ZCarouselGalleryRvData, count: Int, startPage: Int) {
        val show = count > 1 && data.shouldShowIndicatorView && data.indicatorPosition != IndicatorPosition.none
        dotsIndicator.visibility = if (show) dotsIndicatorVisibility else View.GONE
        if (!show) return
        viewPager?.let { dotsIndicator.attachToViewPager(it, startPage % count) }
        (dotsIndicator.layoutParams as? LayoutParams)?.let {
            it.bottomMargin = resources.getDimensionPixelSize(data.bottomDotsIndicatorMargin)
            dotsIndicator.layoutParams = it
        }
        if (data.shouldShowBottomDotsIndicatorBg) {
            dotsIndicator.background = GradientDrawable().apply {
                cornerRadius = resources.getDimension(R.dimen.sushi_spacing_macro)
                setColor(Color.argb(GRADIENT_ALPHA, 0, 0, 0))
            }
        } else {
            dotsIndicator.background = null
        }
        // Outside dots sit below the pages, so the pages give up the dots' height at the bottom
        val pagerParams = viewPager?.layoutParams as? LayoutParams
        if (pagerParams != null) {
            pagerParams.bottomMargin = if (data.indicatorPosition == IndicatorPosition.outside) {
                resources.getDimensionPixelSize(R.dimen.size_20)
            } else {
                0
            }
            viewPager?.layoutParams = pagerParams
        }
    }

    private fun onPageChanged(position: Int) {
        val items = data?.data ?: return
        if (items.isEmpty()) return
        val item = items[position % items.size]
        data?.currentSelectedPage = position
        val itemId = (item.itemData as? Identifiable)?.id
        data?.currentItemIdBeingViewed = itemId
        interaction()?.updateCarousalGalleryCurrentItemId(itemId, isScrollCancelledByTouch)
        trackCarouselPage(item.itemData)
    }

    /**
     * Sends the impression of the page data once; the flag on the data keeps later visits from
     * sending it again.
     */
    open fun trackCarouselPage(tracking: Any?) {
        val trackable = tracking as? ClickTrackable ?: return
        if (trackable.isTracked || trackable.disableImpressionTracking()) return
        trackable.isTracked = true
        AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(trackable, detailMap = null, extraMap = null)
    }

    /** Starts the page timer when the data asks for auto-scroll and there is more than one page. */
    fun setUpAutoScroll() {
        val data = data ?: return
        if (data.shouldAutoScroll != true || (pagerAdapter?.count ?: 0) < 2) return
        killTimer()
        val runnable = MultiActionRunnable(this, 22)
        autoScrollRunnable = runnable
        val delay = data.initialAnimatedAutoScrollDelay ?: data.initialAutoScrollDelay ?: data.autoScrollTime ?: DEFAULT_AUTO_SCROLL_TIME
        timerHandler.postDelayed(runnable, delay)
    }

    fun killTimer() {
        autoScrollRunnable?.let { timerHandler.removeCallbacks(it) }
        autoScrollRunnable = null
    }

    /** Moves one page on; past the last page the pager wraps to the first. */
    fun scrollToNextItem() {
        val pager = viewPager ?: return
        pager.setCurrentItem(pager.currentItem + 1, data?.smoothScroll ?: true)
    }

    fun resetToFirstPage() {
        viewPager?.setCurrentItem(0, false)
    }

    /** Replaces the button of the page whose data has the id itemId. */
    fun updateViewPager(itemId: String?, buttonData: ButtonData) {
        findPageButton(itemId)?.setButtonData(buttonData)
    }

    /**
     * Reflects a loader state on the button of the page whose data has the id itemId: the button
     * takes no clicks while type is "loading". source names who asked for it and is not used here.
     */
    fun updateCarouselItemLoaderState(itemId: String, type: String?, source: String?) {
        findPageButton(itemId)?.isEnabled = type != LOADER_TYPE_LOADING
    }

    private fun findPageButton(itemId: String?): ZButton? {
        val items = data?.data ?: return null
        val index = items.indexOfFirst { (it.itemData as? Identifiable)?.id == itemId }
        if (index < 0) return null
        val page = viewPager?.findViewWithTag<View>("carousal$index") ?: return null
        return page.findViewById(R.id.rightAction)
    }

    override fun onLifecycleEvent(state: Lifecycle.State) {
        if (state == Lifecycle.State.RESUMED) setUpAutoScroll() else killTimer()
        // Video pages follow the host's lifecycle as well
        viewPager?.let { pager ->
            for (i in 0 until pager.childCount) {
                (pager.getChildAt(i) as? LifecycleStateListenerView)?.onLifecycleEvent(state)
            }
        }
    }

    override fun onDetachedFromWindow() {
        killTimer()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val DEFAULT_SCROLL_DURATION = 500
        private const val DEFAULT_AUTO_SCROLL_TIME = 3000L
        private const val GRADIENT_ALPHA = 102
        private const val LOADER_TYPE_LOADING = "loading"

        /** One timer tick: next page, then the next tick after autoScrollTime. */
        @JvmStatic
        fun onAutoScrollTick(view: CarouselGalleryView) {
            if (view.autoScrollRunnable == null) return
            view.scrollToNextItem()
            val runnable = MultiActionRunnable(view, 22)
            view.autoScrollRunnable = runnable
            view.timerHandler.postDelayed(runnable, view.data?.autoScrollTime ?: DEFAULT_AUTO_SCROLL_TIME)
        }

        /** A touch on the pages stops the timer for good and tells the interaction. */
        @JvmStatic
        fun onViewPagerTouched(view: CarouselGalleryView) {
            if (!view.isScrollCancelledByTouch) {
                view.isScrollCancelledByTouch = true
                view.killTimer()
                view.interaction()?.onCarouselTouch()
            }
        }

        /** When the finger lifts, a gallery whose data still asks for auto-scroll starts again. */
        @JvmStatic
        fun onGalleryTouchUp(view: CarouselGalleryView, event: MotionEvent?) {
            val action = event?.actionMasked
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                view.setUpAutoScroll()
            }
        }

        /**
         * After layout, lets neighbouring pages show at the sides by the data's extra side margin,
         * with the pages snug against each other.
         */
        @JvmStatic
        fun onThumbnailSnuggle(view: CarouselGalleryView) {
            val pager = view.viewPager ?: return
            val margin = view.data?.extraSideMargin?.let { view.resources.getDimensionPixelSize(it) } ?: 0
            pager.clipToPadding = margin == 0
            pager.setPadding(margin, pager.paddingTop, margin, pager.paddingBottom)
            pager.pageMargin = if (margin == 0) 0 else view.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        }

        /** Applies the page set in setData once the pager has laid out its adapter. */
        @JvmStatic
        fun runPendingUpdate(view: CarouselGalleryView) {
            val page = view.pendingPage ?: return
            view.pendingPage = null
            view.viewPager?.let { pager ->
                if (pager.currentItem != page) pager.setCurrentItem(page, false)
            }
            ActionRunnable(view, 13).run()
        }

        @JvmStatic
        fun onBottomRightTagClicked(view: CarouselGalleryView) {
            val data = view.data
            view.interaction()?.onCarouselBottomRightTagClicked(data?.bottomRightTagData?.clickAction, data, data)
        }
    }
}
