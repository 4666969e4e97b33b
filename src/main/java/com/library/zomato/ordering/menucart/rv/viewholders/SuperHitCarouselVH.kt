/*
 * Shows a swipeable carousel of super-hit menu cards with a dot indicator and optional timed
 * auto-scroll. setData stores the carousel data and, only when its shouldBind flag is set, refills
 * the pager adapter, styles the indicator and reports the first item as viewed. After layout it
 * can stretch every card to the tallest card's height. Attaching to a window starts the
 * Timer-based auto-scroll and registers an event listener. Detaching cancels the timer and
 * unregisters the listener, so the two callbacks must stay paired.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.get
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.library.zomato.ordering.menucart.gold.views.ImageCornerRunnable
import com.library.zomato.ordering.menucart.rv.data.SuperHitMenuItemCarouselData
import com.library.zomato.ordering.menucart.rv.data.SuperHitMenuItemData
import com.library.zomato.ordering.utils.SelfKeyedEventI
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.view.CrystalUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator.OverflowPagerIndicator
import java.util.Timer
import java.util.TimerTask

/**
 * The interaction listener is a required argument, so the JvmOverloads constructors still need it.
 */
class SuperHitCarouselVH @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: SuperHitCarouselListener
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<SuperHitMenuItemCarouselData?> {

    /**
     * Holds the last non-null data passed to setData. The auto-scroll task and onAttachedToWindow
     * read its flags.
     */
    var carouselData: SuperHitMenuItemCarouselData? = null

    var viewPager: ViewPager? = null
    var pagerIndicator: OverflowPagerIndicator? = null
    private var carouselContainer: android.view.View? = null
    private var pagerAdapter =
        CarouselPagerAdapter()

    private var isIndicatorPending = false
    /** Set when auto-scroll wrapped from the last page back to the first (see ImageCornerRunnable kind 4). */
    var wrappedToStart: Boolean = false
    /**
     * Added once to each card's measured height before the heights are compared.
     */
    private val cardSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro).toInt()
    /**
     * Is reset to 0 on every non-null setData and raised only inside the post-layout resize pass.
     */
    private var maxCardHeight = 0


    /**
     * The adapter is set on the pager before the page-change and touch listeners are added.
     */
    init {
        inflate(context, R.layout.layout_superhit_carousel_viewpager, this)
        pagerIndicator = findViewById(R.id.indicator) as OverflowPagerIndicator?
        viewPager = findViewById(R.id.view_pager) as ViewPager?
        carouselContainer = findViewById(R.id.carousel_container) as android.view.View?
        viewPager?.adapter = pagerAdapter
        viewPager?.addOnPageChangeListener(
            SuperHitPageChangeListener(this)
        )
        viewPager?.setOnTouchListener(MultiTouchListener(this, 1))
    }
    interface SuperHitCarouselListener : SuperHitCardView.SuperHitInteraction {
        fun onSuperHitViewed(data: SuperHitMenuItemCarouselData?)
    }

    /**
     * Cancels the timer, which also discards its scheduled runs, and clears both references. A
     * second call finds null fields and does nothing more.
     */
    fun cancelAutoScroll() {
        autoScrollTimer?.cancel()
        autoScrollTimer?.purge()
        autoScrollTimer = null
        autoScrollTask?.cancel()
        autoScrollTask = null
    }

    /**
     * The timer always fires after one full delay and then at that fixed rate. With no data or no
     * duration, the delay is 4000 ms. Any previous timer is cancelled first, so repeated attaches
     * do not stack timers.
     */
    private fun updateAutoScroll(autoScroll: Boolean) {
        val autoScrollDuration: Long = carouselData?.autoScrollDuration ?: 4000
        autoScrollTimer?.cancel()
        autoScrollTimer?.purge()
        autoScrollTimer = null
        if (autoScroll) {
            autoScrollTimer = Timer()
            autoScrollTask=  AutoScrollTask()
            autoScrollTimer?.scheduleAtFixedRate(autoScrollTask, autoScrollDuration, autoScrollDuration)
        }
    }





    /**
     * Reports the carousel as viewed at most once per data object, guarded by isTracked.
     * Auto-scroll starts only when there are at least two pages.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (carouselData != null && !carouselData!!.isTracked) {
            carouselData?.isTracked = true
            interaction.onSuperHitViewed(carouselData)
        }
        updateAutoScroll(pagerAdapter.count > 1)
        EventBus.register(SelfKeyedEventI, eventListener)
    }

    /**
     * Stopping the timer here keeps the task from posting work to a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAutoScroll()
        EventBus.unregister(SelfKeyedEventI, eventListener)
    }

    /**
     * Builds a new card view for every page. Returning POSITION_NONE makes notifyDataSetChanged
     * drop and rebuild all pages.
     */
    private inner class CarouselPagerAdapter : PagerAdapter() {
        val items = mutableListOf<SuperHitMenuItemData>()

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View?)
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = SuperHitCardView(container.context, null, 0, interaction).apply {
                setData(ListUtils2.getItemAt(position, items))
            }
            container.addView(view)
            return view
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }

    /**
     * run executes on the Timer's background thread. It posts to the view so the page change
     * happens on the UI thread. A null or false autoScrollEnabled skips that tick, but the timer
     * keeps running.
     */
    inner class AutoScrollTask() : TimerTask() {

        override fun run() {
            if (carouselData?.autoScrollEnabled != true) {
                return
            }
            post(ImageCornerRunnable(this@SuperHitCarouselVH, 4))
        }
    }


    private var autoScrollTimer: Timer? = null
    private var autoScrollTask: AutoScrollTask? = null
    private var eventListener = ObserverDispatcher2(this, 24)

    /**
     * A null argument is ignored and the previous data is kept. Non-null data is stored even when
     * shouldBind is not true. Binding then clears shouldBind, so the same object is not rebound
     * until the flag is set again.
     */
    override fun setData(data: SuperHitMenuItemCarouselData?) {
        if (data == null) {
            return
        }
        carouselData = data
        maxCardHeight = 0

        if (this.carouselData?.shouldBind != true) {
            return
        }

        // Keeps every page alive as a pager child, so the resize pass below can measure all the
        // cards. For example, 5 items give a limit of 5.
        viewPager?.offscreenPageLimit = this.carouselData?.items?.size ?:0
        pagerAdapter.items.clear()
        pagerAdapter.items.addAll(this.carouselData?.items ?: emptyList())
        pagerAdapter.notifyDataSetChanged()


        carouselContainer?.setBackgroundColor(resources.getColor(R.color.sushi_indigo_050))
        // The indicator is shown only for two or more pages.
        pagerIndicator?.visibility = if (pagerAdapter.count > 1) View.VISIBLE else View.GONE
        pagerIndicator?.setDefaultDotColor(ResourceUtils.getColor(R.color.sushi_grey_600))
        pagerIndicator?.setSelectedDotColor(
            ViewUtils2.getColorFromData(context, carouselData?.indicatorColorData) ?: ResourceUtils.getColor(R.color.sushi_red_500))
        viewPager?.let { viewPager ->
            pagerIndicator?.attachToPager(viewPager, 0)
            isIndicatorPending = false
        }

        // The pager starts on the first page, and that item is reported once, guarded by its own
        // isTracked flag.
        viewPager?.setCurrentItem(defaultIndex)
        carouselData?.items?.let { ListUtils2.getItemAt(defaultIndex, it) }?.let { superHitMenuItemData ->
            if (!superHitMenuItemData.isTracked) {
                carouselData?.items?.let { ListUtils2.getItemAt(defaultIndex, it) }?.isTracked = true
                interaction.onSuperHitCarouselItemViewed(
                    carouselData?.items?.let { ListUtils2.getItemAt(defaultIndex, it) },
                    carouselData?.items?.let { ListUtils2.getItemAt(defaultIndex, it) }?.source
                )
            }
        }

        carouselData?.shouldBind = false

        viewPager?.let {
            // Once laid out, give every card the height of the tallest one
            ViewUtils2.runWhenLaidOut(it) {
                // This needs two loops: the tallest height is known only after every child has
                // been visited. The second loop then applies that height to each card's root
                // container.
                if (carouselData?.shouldResize== true) {
                    carouselData?.shouldResize=(true)
                    for (childIndex in 0 until (viewPager?.childCount ?:0)) {
                        var view : View?= viewPager?.let { viewPager ->
                            viewPager[childIndex] }
                        var superHitCardView: SuperHitCardView?= null
                        if(view is SuperHitCardView){
                            superHitCardView=view
                        }
                        superHitCardView?.let {
                            // Spacing is added once to each card height: heights 100 and 120 with
                            // spacing 4 give 104, then 124.
                            maxCardHeight = Math.max(it.superHitCardParentContainer + cardSpacing, maxCardHeight)
                        }
                    }

                    for (childIndex in 0 until (viewPager?.childCount ?:0)) {
                        var view : View?= viewPager?.let { viewPager ->
                            viewPager[childIndex] }
                        var superHitCardView: SuperHitCardView?= null
                        if(view is SuperHitCardView){
                            superHitCardView=view
                        }
                        superHitCardView?.let {
                            CrystalUtils.setHeight(maxCardHeight, it.rootContainer)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Index of the page selected and tracked on bind.
         */
        const val defaultIndex = 0
    }
}
