/*
 * Shows a horizontally paged promo carousel beside a colored left panel whose images and fill
 * follow a promo. setData binds a PromoCarouselData once into PromoPagerAdapter, which builds one
 * PromoV4View per page and loops the items over a large page count. While attached, a
 * java.util.Timer fires AutoScrollTask, which posts back to the view only while the data's
 * autoScrollEnabled flag is set; performAction, reachable from every page, clears that flag and
 * stops the timer. Attach and detach also register and unregister eventSubscriber on the EventBus,
 * so the two calls must stay paired.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.camera.camera2.internal.c2
import androidx.core.view.get
import androidx.viewpager.widget.PagerAdapter
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.DispatchingObserver
import com.library.zomato.ordering.data.MenuPromoV4Data
import com.library.zomato.ordering.data.OrderPromo
import com.library.zomato.ordering.menucart.gold.views.ImageCornerRunnable
import com.library.zomato.ordering.menucart.rv.data.PromoCarouselData
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickListener
import com.library.zomato.ordering.utils.SelfKeyedEventI
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageAnimator
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageAnimationListener
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

/**
 * Passed to each page as its ActionCallback; the communicator goes to every page and also receives
 * the tracking calls from trackPromoViewed.
 */
class CarouselVH @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val communicator: PromoV4View.PromoListener? = null
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes),
    DataHolder<PromoCarouselData>,
    ImageAnimationListener,
    ActionCallback {

    /**
     * Last bound data; its shouldBind and autoScrollEnabled flags are changed here, so bind-once
     * and stop-scrolling state travel with the data object.
     */
    var promoData: PromoCarouselData? = null
    var autoScrollTimer: Timer? = null
    var autoScrollTask: AutoScrollTask? = null
    var currentPage = 0
    var adapter = PromoPagerAdapter(this)

    val cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_extra)

    var eventSubscriber = DispatchingObserver<Any>(this, 25)

    var viewPager: EnhancedViewPager? = null
    var carouselContainer: View? = null
    var totalCountText: ZTextView? = null
    var indicator: ThreeDotIndicator? = null
    var rightGradient: View? = null
    var leftGradient: View? = null
    var indicatorContainer: LinearLayout? = null
    var leftOverlay: FrameLayout? = null
    val image: ZRoundedImageView?
    val bgImage: ZRoundedImageView?
    var imageFader: ImageAnimator? = null

    init {
        val gradientStartColor = ResourceUtils.getColor(R.color.sushi_white)
        val gradientEndColor = ResourceUtils.getColor(R.color.color_transparent)

        // Inflates into this FrameLayout itself; the findViewById lookups below depend on running
        // after it.
        inflate(context, R.layout.layout_promo_item_v4, this)
        viewPager = findViewById(R.id.view_pager)
        carouselContainer = findViewById(R.id.carousel_container)
        totalCountText = findViewById(R.id.indicator_total_count)
        indicator = findViewById(R.id.indicator)
        rightGradient = findViewById(R.id.right_gradient)
        leftGradient = findViewById(R.id.left_gradient)
        indicatorContainer = findViewById(R.id.indicator_container)
        leftOverlay = findViewById(R.id.left_viewpager_image_overlay)
        image = findViewById(R.id.image)
        bgImage = findViewById(R.id.bg_image)

        viewPager?.adapter = adapter
        viewPager?.enhancedBehaviourEnabled = false
        viewPager?.addOnPageChangeListener(CarouselPageChangeListener(this))
        viewPager?.setOnTouchListener(MultiTouchListener(this, 0))

        rightGradient?.background = GradientDrawable(
            GradientDrawable.Orientation.RIGHT_LEFT,
            intArrayOf(
                gradientStartColor,
                gradientEndColor
            )
        )
        leftGradient?.background = GradientDrawable(
            GradientDrawable.Orientation.RIGHT_LEFT,
            intArrayOf(
                gradientStartColor,
                gradientEndColor
            )
        )

        // setData later replaces this plain white background with one that also carries the border
        // stroke.
        carouselContainer?.let { container ->
            ViewUtils2.setCornerBackground(
                cornerRadius,
                ResourceUtils.getColor(R.color.sushi_white),
                container
            )
        }

        // Placeholder fill until setupLeftContainerData paints the promo color; the radius sits
        // only in the first and last pairs of the corner array.
        leftOverlay?.let { overlay ->
            ViewUtils2.setRoundedBackgroundWithStroke(
                baseView = overlay,
                backgroundColor = ResourceUtils.getColor(R.color.sushi_purple_100),
                cornerRadii = floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f,
                    cornerRadius,
                    cornerRadius
                ),
                strokeColor = ResourceUtils.getColor(R.color.sushi_purple_100),
                strokeWidth = 0
            )
        }
        viewPager?.setCustomScrollDuration(350)

        imageFader = ImageAnimator(WeakReference(this))

        leftOverlay?.setOnClickListener(CartClickListener(this, 7))
    }

    /**
     * Repaints the left panel for one promo: both images load with corner radius 0, the fill is
     * the first gradient color or sushi_blue_100 when none resolves (including a null promo), and
     * the image fade restarts.
     */
    private fun setupLeftContainerData(promo: OrderPromo?) {
        // setup images
        image?.cornerRadius = 0f
        image?.let { ViewUtils2.loadImageOrHide(it, promo?.imageData, null) }

        bgImage?.cornerRadius = 0f
        bgImage?.adjustViewBounds = true
        bgImage?.let { ViewUtils2.loadImageOrHide(it, promo?.bgImageData, null) }

        // setup background
        val color =
            ViewUtils2.getColorFromData(context, ListUtils2.getItemAtIndex(0, promo?.gradientColorData))
                ?: ResourceUtils.getColor(R.color.sushi_blue_100)

        leftOverlay?.let { overlay ->
            ViewUtils2.setRoundedBackgroundWithStroke(
                baseView = overlay,
                backgroundColor = color,
                cornerRadii = floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f,
                    cornerRadius,
                    cornerRadius
                ),
                strokeColor = color,
                strokeWidth = 0
            )
        }

        // Cancels any running animation so the fade for the new promo does not overlap the
        // previous one.
        image?.animation?.cancel()
        imageFader?.animate(image, 350L)
    }

    override fun performAction() {
        disableAutoScroll()
    }

    /**
     * Clears the flag on the data object as well as the timer, so a later onAttachedToWindow with
     * the same data does not restart scrolling.
     */
    fun disableAutoScroll() {
        promoData?.autoScrollEnabled = false
        cancelAutoScrollTimer()
    }

    inner class PromoPagerAdapter(
        var interaction: ActionCallback
    ) : PagerAdapter() {

        val items = ArrayList<MenuPromoV4Data>()

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }

        /**
         * Zero or one item is shown as is; two or more report 1000 pages, which instantiateItem
         * maps back onto the list by modulo.
         */
        override fun getCount(): Int = if (items.size < 2) items.size else 1000

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // With 3 items, page 7 shows item 7 % 3 = 1; an empty list gives a count of 0, so no
            // page is requested with size 0.
            val pos = position % this@CarouselVH.adapter.items.size
            val promoV4View = PromoV4View(container.context, null, 0, communicator, interaction)
            promoV4View.setData(ListUtils2.getItemAtIndex(pos, items))
            container.addView(promoV4View)
            return promoV4View
        }

        override fun isViewFromObject(view: View, item: Any): Boolean {
            return view == item
        }

        /**
         * Makes every page be destroyed and rebuilt on notifyDataSetChanged, so a rebind shows the
         * new items rather than old views.
         */
        override fun getItemPosition(item: Any): Int {
            return POSITION_NONE
        }
    }

    inner class AutoScrollTask : TimerTask() {
        override fun run() {
            // Runs on the Timer's thread, so it only posts to the view's UI queue, and only while
            // autoScrollEnabled is true.
            promoData?.autoScrollEnabled?.takeIf { it }?.let { this@CarouselVH.post(ImageCornerRunnable(this@CarouselVH, 3)) }
        }
    }

    /**
     * With no timer it returns at once; otherwise it stops the timer, drops its queued tasks and
     * clears both fields.
     */
    fun cancelAutoScrollTimer() {
        val timer = autoScrollTimer ?: return
        timer.cancel()
        autoScrollTimer?.purge()
        autoScrollTimer = null
        autoScrollTask?.cancel()
        autoScrollTask = null
    }

    /**
     * The index must be below both the ViewPager's child count and the adapter count, and
     * isTracked is set after the callback, so each promo data is reported once.
     */
    fun trackPromoViewed(index: Int) {
        viewPager?.run {
            if (childCount > index && (adapter?.count ?: 0) > index) {
                (get(index) as? PromoV4View)?.apply {
                    this.promoData?.let { promoData ->
                        if (!promoData.isTracked) {
                            communicator?.onPromoViewed(promoData)
                            promoData.isTracked = true
                        }
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (promoData?.autoScrollEnabled == true) {
            val canAutoScroll = adapter.count > 1
            // Defaults to 3 seconds, giving 3000 ms used both as the first delay and as the fixed
            // period.
            val seconds = (promoData?.autoScrollDuration ?: 3).toLong()
            val duration = seconds * 1000

            // Drops any earlier timer first, so repeated attaches do not stack timers.
            autoScrollTimer?.cancel()
            autoScrollTimer?.purge()
            autoScrollTimer = null
            // adapter.count above 1 already means two or more items; the items check repeats this
            // against the data.
            if (canAutoScroll && ((promoData?.items?.size ?: 1) > 1)) {
                autoScrollTimer = Timer()
                val task = AutoScrollTask()
                autoScrollTask = task
                autoScrollTimer?.scheduleAtFixedRate(task, duration, duration)
            }
        } else {
            cancelAutoScrollTimer()
        }
        EventBus.register(SelfKeyedEventI, eventSubscriber)
    }

    /**
     * Mirrors onAttachedToWindow; a re-attach rebuilds the timer from the current data.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAutoScrollTimer()
        EventBus.unregister(SelfKeyedEventI, eventSubscriber)
    }

    override fun setData(data: PromoCarouselData?) {
        // A null argument returns before assignment, leaving the previous promoData in place.
        promoData = data ?: return

        // shouldBind is cleared below, so calling setData again with the same object leaves pages,
        // indicators and colors untouched.
        if (data.shouldBind) {
            // Keeps every other page alive; one item or a null list gives 0, which ViewPager
            // raises to its minimum of 1.
            viewPager?.offscreenPageLimit = (promoData?.items?.size ?: 1) - 1

            val items: List<MenuPromoV4Data> = promoData?.items.orEmpty()
            adapter.items.clear()
            adapter.items.addAll(items)
            adapter.notifyDataSetChanged()

            promoData?.shouldBind = false
            val totalSize = promoData?.items?.size ?: 1

            if (totalSize == 1) {
                indicatorContainer?.visibility = View.GONE
            } else {
                indicatorContainer?.visibility = View.VISIBLE
            }

            totalCountText?.text = StringBuilder("1").append("/").append(totalSize)
            val promo = ListUtils2.getItemAtIndex(0, promoData?.items)?.promo

            setupLeftContainerData(promo)

            // Edge fades hide for a single item or a border; an empty or null list counts as 0 and
            // keeps them visible.
            if (promoData?.items?.size ?: 0 == 1 || promoData?.border != null) {
                rightGradient?.visibility = View.GONE
                leftGradient?.visibility = View.GONE
            } else {
                rightGradient?.visibility = View.VISIBLE
                leftGradient?.visibility = View.VISIBLE
            }
            indicator?.setupTotalIndicatorCount(totalSize)

            viewPager?.setCurrentItem(initialPage)
            currentPage = initialPage
            viewPager?.post(c2(this, 28))

            carouselContainer?.let { container ->
                val backgroundColor = ResourceUtils.getColor(R.color.sushi_white)
                // Border color is the first border color or transparent; width converts dp to
                // whole pixels and is 0 without a border.
                val borderColor = ViewUtils2.getColorFromData(
                    context,
                    promoData?.border?.colors?.let {
                        ListUtils2.getItemAtIndex(0, it)
                    }
                ) ?: ResourceUtils.getColor(R.color.color_transparent)
                ViewUtils2.setBackgroundWithStrokeDefaults(
                    view = container,
                    solidColor = backgroundColor,
                    cornerRadius = cornerRadius,
                    strokeColor = borderColor,
                    strokeWidth = promoData?.border?.width?.let(ViewUtils2::dpToPxTruncated) ?: 0
                )
            }
        }
    }

    companion object {
        const val initialPage = 0

        @JvmStatic
        fun setupLeftContainerData(carousel: CarouselVH, item: OrderPromo?) {
            carousel.setupLeftContainerData(item)
        }
    }

    override fun unbind() {
    }
}
