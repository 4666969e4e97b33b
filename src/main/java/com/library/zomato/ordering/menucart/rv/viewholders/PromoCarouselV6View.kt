/*
 * Shows a paged promo carousel. setData loads PromoCarouselV6Data into an inner PagerAdapter whose
 * pages are MenuPromoV6Callbacks views, and it attaches the dot indicator when there are two or
 * more items. It styles the shared image, container background and top separators from the first
 * promo, and the companion's apply* helpers let outside code restyle those same elements.
 * Auto-scroll runs on a java.util.Timer that is created in onAttachedToWindow and torn down by
 * stopAutoScroll, which detach and performAction both call. The carouselData field is the shared
 * state: autoScrollEnabled gates every timer tick and every attach, and shouldBind lets one data
 * object rebuild the pages only once.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.viewpager.widget.PagerAdapter
import com.application.zomato.R
import com.application.zomato.npsreview.view.NpsReviewTouchListener
import com.library.zomato.ordering.data.MenuPromoV6Data
import com.library.zomato.ordering.data.OrderPromo
import com.library.zomato.ordering.menucart.rv.data.PromoCarouselV6Data
import com.library.zomato.ordering.utils.SelfKeyedEventI
import com.zomato.android.zcommons.legacyViews.indicator.CircularFlowIndicator
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorConfig
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.CarouselInteractionListener
import java.util.Timer
import java.util.TimerTask

/**
 * JvmOverloads generates the usual view constructors. The communicator is handed to every page the
 * adapter creates.
 */
class PromoCarouselV6View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val communicator: MenuPromoV6Callbacks.MenuPromoV6Listener? = null
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<PromoCarouselV6Data?>, CarouselInteractionListener,
    ActionCallback {

    companion object {
        private const val DEFAULT_POSITION = 0

        @JvmStatic
        fun applyImage(view: PromoCarouselV6View, promo: OrderPromo?) {
            view.setupImage(promo)
        }

        @JvmStatic
        fun applySeparator(view: PromoCarouselV6View, item: SnippetConfigSeparator?) {
            view.setupSeparator(item)
        }

        @JvmStatic
        fun applyBackground(view: PromoCarouselV6View, background: List<ColorData>?) {
            view.setupViewElementsBackground(background)
        }
    }

    /**
     * Read by the timer task, by onAttachedToWindow and by autoScrollDuration, so replacing it
     * changes scroll behaviour on the next tick or attach.
     */
    var carouselData: PromoCarouselV6Data? = null
    var autoScrollTimer: Timer? = null
    var autoScrollTask: AutoScrollTask? = null
    var lastPage = DEFAULT_POSITION
    var currentPage = DEFAULT_POSITION
    /**
     * Created before init runs, so init can set it on the pager. This view is passed in as the
     * pages' ActionCallback.
     */
    var pagerAdapter = PromoPagerAdapter(this)
    val spacing: Float = ResourceUtils.f(R.dimen.sushi_spacing_extra)
    /**
     * Subscribed to EventBus under SelfKeyedEventI while the view is attached, and unsubscribed on
     * detach.
     */
    var eventReceiver = androidx.camera.view.f(this, 23)
    var viewPager: EnhancedViewPager? = null
    var carouselContainer: View? = null
    val indicator: CircularFlowIndicator?
    val promoImage: ZRoundedImageView?
    var topLeftSeparator: View? = null
    var topRightSeparator: View? = null
    var pageChangeListener: PromoCarouselPageChangeListener? = null
    /**
     * Converts seconds to milliseconds with a default of 3. Null data or a null duration gives
     * 3000 ms, and a duration of 5 gives 5000 ms.
     */
    private val autoScrollDuration: Long
        get() = (carouselData?.autoScrollDuration ?: 3) * 1000L

    init {
        ResourceUtils.f(R.dimen.size_35)
        inflate(context, R.layout.layout_promo_item_v6, this)
        viewPager = findViewById(R.id.view_pager)
        carouselContainer = findViewById(R.id.carousel_container)
        indicator = findViewById(R.id.indicator)
        promoImage = findViewById(com.appsflyer.R.id.image)
        topLeftSeparator = findViewById(R.id.top_left_separator)
        topRightSeparator = findViewById(R.id.top_right_separator)
        viewPager?.setAdapter(pagerAdapter)
        viewPager?.pagingEnabled = false
        // The instance is stored so that setData can hand the same listener to the indicator when
        // it attaches it to the pager.
        val listener = PromoCarouselPageChangeListener(this)
        pageChangeListener = listener
        viewPager?.addOnPageChangeListener(listener)
        viewPager?.setOnTouchListener(NpsReviewTouchListener(this, 2))
        viewPager?.setCustomScrollDuration(350)
        // Runs before any data exists, so the indicator config always starts with the 3000 ms
        // default.
        indicator?.setIndicatorConfig(IndicatorConfig(DEFAULT_POSITION, autoScrollDuration))
        indicator?.setSelectedIndicatorColor(ContextCompat.getColor(getContext(), R.color.sushi_grey_600))
        indicator?.setDefaultIndicatorColor(ResourceUtils.a(R.color.sushi_grey_300))
    }

    /**
     * Each call cancels any running animation, makes the image transparent, then fades it in over
     * 500 ms. Rapid calls therefore restart the fade from zero.
     */
    private fun setupImage(promo: OrderPromo?) {
        promoImage?.animation?.cancel()
        promoImage?.alpha = 0f
        promoImage?.setCornerRadius(0f)
        promoImage?.let { ViewUtils2.setImageData(it, promo?.imageData, null) }
        promoImage?.animate()?.alpha(1f)?.setDuration(500)?.start()
    }

    private fun setupSeparator(item: SnippetConfigSeparator?) {
        val gradient = item?.gradient
        if (gradient != null) {
            topLeftSeparator?.visibility = View.VISIBLE
            topRightSeparator?.visibility = View.VISIBLE
            // The same gradient is drawn with opposite orientations on the left and right
            // separators, so the two sides mirror each other.
            topLeftSeparator?.background = gradient.getLinearGradientColorDrawable(context, orientation = GradientDrawable.Orientation.RIGHT_LEFT)
            topRightSeparator?.background = gradient.getLinearGradientColorDrawable(context, orientation = GradientDrawable.Orientation.LEFT_RIGHT)
        } else {
            topLeftSeparator?.visibility = View.GONE
            topRightSeparator?.visibility = View.GONE
        }
    }

    /**
     * Returns early when there is no container. A null list gives a white rounded background built
     * with spacing; otherwise a top-to-bottom gradient is built from the colours, also using
     * spacing.
     */
    private fun setupViewElementsBackground(background: List<ColorData>?) {
        val backgroundAnim = carouselContainer ?: return
        if (background != null) {
            val backgroundData = GradientColorData(
                background,
                spacing,
                gradientAngle = GradientDrawable.Orientation.TOP_BOTTOM.name
            )
            carouselContainer?.background = backgroundData.getLinearGradientColorDrawable(context)
        } else {
            val whiteColor = ResourceUtils.a(R.color.sushi_white)
            ViewUtils2.setRoundedBackground(spacing, whiteColor, backgroundAnim)
        }
    }

    /**
     * Stops the running timer and clears the flag on the data. Because of the flag, ticks already
     * queued do nothing and later attaches do not schedule a new timer.
     */
    override fun performAction() {
        carouselData?.autoScrollEnabled = false
        stopAutoScroll()
    }

    inner class PromoPagerAdapter(
        var interaction: ActionCallback
    ) : PagerAdapter() {

        val items: ArrayList<MenuPromoV6Data> = ArrayList()

        /**
         * Replaces the whole list. Because getItemPosition returns POSITION_NONE,
         * notifyDataSetChanged makes the pager rebuild its existing pages instead of keeping stale
         * ones.
         */
        fun setData(list: List<MenuPromoV6Data>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * Maps the looping pager position onto the real list: with 3 items, position 7 becomes
         * item 1. Every call creates a fresh page view and adds it to the parent.
         */
        override fun instantiateItem(parent: ViewGroup, position: Int): Any {
            val adjustedPosition = position % pagerAdapter.items.size
            val item = MenuPromoV6Callbacks(
                parent.context,
                communicator = communicator,
                parentInteraction = interaction
            )
            item.setData(ListUtils2.getOrNull(adjustedPosition, items))
            parent.addView(item)
            return item
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * instantiateItem returns the page view itself, so identity comparison is enough.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean = view == any

        // A large count lets the pager loop through the items
        override fun getCount(): Int = if (items.size >= 2) 1000 else items.size

        override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    }

    /**
     * Returns at once when no timer exists, so a repeated call does nothing. A cancelled Timer
     * cannot schedule again, so both references are nulled and onAttachedToWindow can create new
     * ones.
     */
    fun stopAutoScroll() {
        if (autoScrollTimer == null) {
            return
        }
        autoScrollTimer?.cancel()
        autoScrollTimer?.purge()
        autoScrollTimer = null

        autoScrollTask?.cancel()
        autoScrollTask = null
    }

    /**
     * Indexes the pager's children, not adapter positions. It needs pos below both the child count
     * and the adapter count; for example, pos 0 with 2 children and a count of 1000 passes. The
     * isTracked flag makes each promo report to its communicator once.
     */
    fun trackViewedPromo(pos: Int) {
        if ((viewPager?.childCount ?: -1) > pos && pos < (viewPager?.adapter?.count ?: 0)) {
            val view = viewPager?.get(pos)
            if (view is MenuPromoV6Callbacks) {
                view.promoData?.let {
                    if (!it.isTracked) {
                        view.communicator?.onPromoViewed(it)
                        view.promoData?.isTracked = true
                    }
                }
            }
        }
    }

    /**
     * run executes on the Timer's background thread. It checks the flag on every tick and posts
     * the page work to the view's own queue instead of touching the pager from that thread.
     */
    inner class AutoScrollTask : TimerTask() {
        override fun run() {
            carouselData?.let {
                if (it.autoScrollEnabled) {
                    post(PoiLayoutTask(this@PromoCarouselV6View, 3))
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Any earlier timer is cancelled first, so repeated attaches do not stack timers.
        if (carouselData?.autoScrollEnabled == true) {
            val delay = autoScrollDuration
            autoScrollTimer?.cancel()
            autoScrollTimer?.purge()
            autoScrollTimer = null

            // A timer starts only when both the adapter and the data have more than one item; null
            // items count as 1, so no timer starts. With the 3 s default the first tick comes at 3
            // s, then one every 3 s.
            if (pagerAdapter.count > 1 && (carouselData?.items?.size ?: 1) > 1) {
                autoScrollTimer = Timer()
                val task = AutoScrollTask()
                autoScrollTask = task
                autoScrollTimer?.scheduleAtFixedRate(task, delay, delay)
            }
        } else {
            stopAutoScroll()
        }
        EventBus.subscribe(SelfKeyedEventI, eventReceiver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
        EventBus.unsubscribe(SelfKeyedEventI, eventReceiver)
    }

    /**
     * Null input is ignored and the previous data is kept. Non-null data is always stored, so
     * duration and flags follow the newest object. The pages are rebuilt only while shouldBind is
     * true, and the flag is then cleared, so binding the same object again does not reset the
     * carousel.
     */
    override fun setData(data: PromoCarouselV6Data?) {
        if (data == null) {
            return
        }
        carouselData = data
        if (!carouselData!!.shouldBind) {
            return
        }
        // Keeps a page for every other real item alive: 4 items give a limit of 3.
        viewPager?.offscreenPageLimit = (carouselData?.items?.size ?: 1) - 1
        pagerAdapter.setData(carouselData?.items ?: emptyList())
        carouselData?.shouldBind = false
        if (viewPager != null) {
            val size = carouselData?.items?.size ?: 1
            if (size > 1) {
                indicator?.visibility = View.VISIBLE
                // Any listener the indicator holds from an earlier attach is removed from its
                // pager first, so repeated binds do not stack listeners.
                indicator?.pageChangeListener?.let { indicator.viewPager?.removeOnPageChangeListener(it) }
                indicator?.attachToViewPager(size, viewPager, pageChangeListener)
                // Selects the first dot immediately, matching the reset to position 0 below.
                indicator?.attachedPageChangeCallback?.onPageSelected(0)
            } else {
                indicator?.visibility = View.GONE
            }
        }

        // Image, background and separators come only from item 0. With null or empty items every
        // helper gets null: the background falls back to white and the separators are hidden.
        val firstItem = carouselData?.items?.let { ListUtils2.getOrNull(DEFAULT_POSITION, it) }
        setupImage(firstItem?.promo)
        setupViewElementsBackground(firstItem?.promo?.gradientColorData)
        setupSeparator(firstItem?.promo?.topSeparatorData)
        viewPager?.setCurrentItem(DEFAULT_POSITION)
        lastPage = DEFAULT_POSITION
        currentPage = DEFAULT_POSITION
        // Posted so the pages exist: the first promo is reported as viewed, as a page change would.
        viewPager?.post { if (firstItem?.isTracked == false) trackViewedPromo(DEFAULT_POSITION) }
    }

    override fun onCarouselInteraction() { }

}
