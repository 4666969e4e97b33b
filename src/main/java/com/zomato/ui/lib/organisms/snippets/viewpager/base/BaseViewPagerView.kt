/*
 * Hosts a paged carousel. Init inflates the layout, pads the pager from layoutConfigData and
 * registers a listener that tracks each page the first time it is shown. setData stores the
 * snippet, builds the adapter through createAdapter, shows the dots only for more than one item
 * and restarts the auto-scroll timer. The timer hands a dispatch runnable to a handler every three
 * seconds while shouldAutoScroll is true. onDetachedFromWindow cancels the timer and resets
 * position, and the timer starts again only on the next setData.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.base

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.zomato.gamification.handcricket.lobby.TouchListenerDispatcher
import com.zomato.reviewsFeed.obp.ObpDispatchRunnable
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.getDimenPixelSize
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.navigation.ViewPagerCustomDuration
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator.OverflowPagerIndicator
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type46.SnippetClickDispatcher
import java.util.Timer
import java.util.TimerTask

abstract class BaseViewPagerView<ITEMDATA: BaseViewPagerItemData, SNIPPETDATA: BaseViewPagerSnippetData<ITEMDATA>, VIEWTYPE: BaseViewPagerItemView<ITEMDATA>, ADAPTER: BaseViewPagerAdapter<ITEMDATA, VIEWTYPE>>
    @JvmOverloads
    constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                // The paddings are dimension resources read as such below: no padding is dimen_0.
                layoutConfigData: LayoutConfigData = LayoutConfigData(paddingStart = R.dimen.dimen_0,
                    paddingEnd = R.dimen.dimen_0, paddingTop = R.dimen.dimen_0, paddingBottom = R.dimen.dimen_0)
    ) :
    ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<SNIPPETDATA> {

        var viewPager: ViewPagerCustomDuration
        var dotsIndicator: OverflowPagerIndicator
        var closeIcon: ZIconFontTextView
        var position = 0
        /**
         * Set once the first page has been tracked from onPageScrolled and never reset, so that
         * path runs once per view instance.
         */
        private var hasScrolled: Boolean = false
        private var timer: Timer? = null
        /**
         * Lets the page listener find the item for a selected position; it stays null until
         * setData receives a non-empty snippet.
         */
        private var data: SNIPPETDATA? = null

        final override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            // cancel stops future ticks and purge drops cancelled tasks from the timer queue.
            timer?.cancel()
            timer?.purge()
            position = 0
            timer = null
        }

        companion object {
            const val DEFAULT_PAGE: Int = 0
        }

        init {
            inflate(context, R.layout.layout_viewpager_snippet, this)
            dotsIndicator = findViewById(R.id.dotsIndicator)
            viewPager = findViewById(R.id.viewPagerCustomDuration)
            // With clipToPadding off, neighbouring pages can be drawn inside the padding set
            // below.
            viewPager.clipToPadding = false
            viewPager.pageMargin = getDimenPixelSize(R.dimen.sushi_spacing_page_side, viewPager.context)
            // Each padding field is read as a dimension resource id, so each one must name a real
            // dimen, or getDimensionPixelSize throws.
            viewPager.setPadding(
                viewPager.context.resources.getDimensionPixelSize(layoutConfigData.paddingStart),
                viewPager.context.resources.getDimensionPixelSize(layoutConfigData.paddingTop),
                viewPager.context.resources.getDimensionPixelSize(layoutConfigData.paddingEnd),
                viewPager.context.resources.getDimensionPixelSize(layoutConfigData.paddingBottom)
            )
            closeIcon = findViewById(R.id.closeIcon)
            closeIcon.setOnClickListener(SnippetClickDispatcher(this, 18))
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    // isTracked makes each item report only once, even when its page is selected
                    // again; a missing item or null data does nothing.
                    data?.items?.getOrNull(position)?.let { itemData ->
                        if (!itemData.isTracked) {
                            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(itemData)
                            itemData.isTracked = true
                        }
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // The first page never gets onPageSelected, so track it once the pager settles initially
                    if (!hasScrolled && positionOffset == 0f && positionOffsetPixels == 0) {
                        onPageSelected(DEFAULT_PAGE)
                        hasScrolled = true
                    }
                }

                override fun onPageScrollStateChanged(state: Int) = Unit
            })
        }

        private fun setupTimer(data: SNIPPETDATA) {
            timer?.cancel()
            timer = Timer()
            viewPager.setOnTouchListener(TouchListenerDispatcher(1, this, data))
            // Handler() binds to the looper of the thread that calls setData, so ticks from the
            // Timer's own thread are posted back to that thread.
            val handler = Handler()
            val dispatchRunnable = ObpDispatchRunnable (4, this, data)
            // First tick after 500 ms, then every 3000 ms; schedule uses fixed delay, so one late
            // tick pushes back the ticks after it.
            timer?.schedule(AutoScrollTask(data, handler, dispatchRunnable), 500L, 3000L)
        }

        class AutoScrollTask(
            private val data: BaseViewPagerSnippetData<*>,
            private val handler: Handler,
            private val runnable: Runnable
        ) :
            TimerTask() {
            override fun run() {
                // The flag is read on every tick, so changing it on the stored data stops or
                // resumes scrolling without a new timer.
                if (data.shouldAutoScroll == true) {
                    handler.post(runnable)
                }
            }
        }

        override fun setData(snippetData: SNIPPETDATA?) {
            // A null or empty snippet leaves the earlier data, adapter and timer in place.
            if(snippetData == null || snippetData.items.isNullOrEmpty())  return
            data = snippetData
            closeIcon.visibility = if (data?.shouldShowCross == true) View.VISIBLE else View.GONE
            viewPager.adapter = createAdapter(snippetData.items)
            viewPager.setScrollDurationFactor(5.0)
            // With a single item the indicator is neither attached nor made visible here.
            if (snippetData.items.size > 1) {
                dotsIndicator.attachToPager(viewPager, DEFAULT_PAGE)
                dotsIndicator.visibility = View.VISIBLE
            }
            // Each call cancels the timer from an earlier call and starts a new one.
            setupTimer(snippetData)
        }

        abstract fun createAdapter(items: List<ITEMDATA>): ADAPTER

        abstract fun onItemViewReady(v: View)
    }
