/*
 * Shows a horizontal billboard pager built on ZViewPagerV2 that tracks page visibility and
 * impressions, preloads neighbour images, and reports clicks and page selections to an optional
 * BillBoardType1Interaction. setData is the entry point: it picks cyclic or linear mode, passes
 * the data to the base class, keeps it in pagerData, resets the touch coordinates and applies
 * auto-scroll. It then re-registers the page-change callback and runs it once for the current
 * position. That callback and the touch interceptor installed in init both read pagerData and its
 * currentPosition, which the callback updates on every selection.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2.vh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ImageView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.viewpager2.BaseViewPagerData
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.zimageloader.ZImageLoader
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max

class BillBoardType1ViewPager @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @JvmField val interaction: BillBoardType1Interaction? = null
) : ZViewPagerV2(ctx, set, defStyleAttr) {

    /**
     * Set only by setData; the callback and the touch interceptor both treat a null value as
     * having no items.
     */
    @JvmField
    var pagerData : ZViewPagerV2Data? = null
    /**
     * Last MotionEvent action recorded by setCoordinates; the interceptor compares it with
     * ACTION_UP to detect the end of a tap.
     */
    @JvmField
    var lastAction = 0
    /**
     * Twice the system slop, so a tap may drift further before it stops counting as a click; a
     * slop of 8 px gives 16 px.
     */
    @JvmField
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop * 2
    /**
     * Start point of the current gesture; upCoordinates holds the latest MOVE, UP or CANCEL point,
     * and setData resets both to (0,0).
     */
    @JvmField
    var downCoordinates : Pair<Float, Float> = Pair(0f,0f)
    @JvmField
    var upCoordinates : Pair<Float, Float> = Pair(0f,0f)

    interface BillBoardType1Interaction {
        fun onBillBoardType1Clicked(position: Int, snippet: ZViewPagerV2Data?)
        fun onBillBoardType1PageSelected(position: Int, snippet: ZViewPagerV2Data?)
    }

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Writes the position back into the data so that setData, the click handler and the
            // interceptor's child count all read the selected page.
            pagerData?.currentPosition = position
            interaction?.onBillBoardType1PageSelected(position, pagerData)

            // Each item is matched against getNormalisedPosition(position) rather than the raw
            // pager position, and every BaseViewPagerData item's isPageVisible is rewritten on
            // each selection.
            pagerData?.items?.forEachIndexed { idx, item ->
                val isVisible = idx == getNormalisedPosition(position)
                (item as? BaseViewPagerData)?.isPageVisible = isVisible
                if (isVisible) {
                    val v2ImageTextSnippetType67Data = (item as? V2ImageTextSnippetType67Data)
                    // The isTracked flag limits each card's impression to one event per data
                    // object, even when the page is reselected or setData replays the callback.
                    if (v2ImageTextSnippetType67Data != null && !v2ImageTextSnippetType67Data.isTracked) {
                        // tracking card view
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                            ?.trackEventWithDetails(item as? BaseTrackingData)
                        v2ImageTextSnippetType67Data.isTracked = true
                    }
                    // The card's own currentPosition picks which child gets an impression; a null
                    // card gives index 0, and an out-of-range index yields null, so nothing is
                    // tracked.
                    val normalizePosition = v2ImageTextSnippetType67Data?.currentPosition ?: 0
                    v2ImageTextSnippetType67Data?.items?.let { cardItems ->
                        val type68Data = ListUtils2.getOrNull(normalizePosition, cardItems) as? BaseTrackingData
                        if (type68Data != null && !type68Data.isTracked) {
                            // tracking card item view
                            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                                ?.trackEventWithDetails(type68Data)
                            type68Data.isTracked = true
                        }
                    }
                }
            }
            // preload the current image of the neighbouring pages
            listOf(position - 1, position + 1).forEach { page ->
                val type67Data = pagerData?.items?.let { ListUtils2.getOrNull(getNormalisedPosition(page), it) } as? V2ImageTextSnippetType67Data
                // For position 3, the items at normalised positions 2 and 4 are checked; for each
                // type-67 card, the current child's ImageData url is loaded ahead of display.
                type67Data?.let { data67 ->
                    ListUtils2.getOrNull(getNormalisedPosition(data67.currentPosition), data67.items)?.let { type68Data ->
                        (type68Data as? V2ImageTextSnippetType68Data)?.mediaContent?.let { media ->
                            (media.mediaData as? ImageData)?.let { imageData ->
                                ZImageLoader.loadWithScaleType(imageData.url, 7, ImageView.ScaleType.FIT_CENTER, null)
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * The strong pageChangeCallback field keeps the callback reachable, so this reference stays
     * set for as long as the view exists.
     */
    @JvmField
    val callbackRef = WeakReference(pageChangeCallback)

    init {
        setViewPagerOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        setOffScreenPageLimit(1)

        viewPager2
        // With clipping off, pages may draw into the size_28 horizontal padding set below.
        clipToPadding = false
        clipChildren = false
        val horizontalPadding = ViewUtils2.dimenToPixels(R.dimen.size_28, context)
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        val data = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_base, context)
        // Adds a sushi_spacing_base gap between adjacent pages.
        setPageTransformer(MarginPageTransformer(data))
        isNestedScrollingEnabled = true

        setOnInterceptTouchEvent(object : ZViewPagerV2.TouchInterceptor {
            override fun interceptTouch(ev: MotionEvent?) {
                // A null event returns before any parent-intercept or click decision.
                ev?.let { setCoordinates(it) } ?: return
                val childCount = (pagerData?.items?.let { ListUtils2.getOrNull(getNormalisedPosition(pagerData?.currentPosition ?: 0), it) } as? V2ImageTextSnippetType67Data)?.items?.size ?: 0
                // The parent is asked not to intercept only when the visible card has more than
                // one child item; zero or one child lets it take the gesture.
                parent.requestDisallowInterceptTouchEvent(childCount > 1)
                val dx = abs(downCoordinates.first - upCoordinates.first)
                val dy = abs(downCoordinates.second - upCoordinates.second)
                // A click requires the larger of dx and dy to stay within touchSlop: down (10,10)
                // and up (20,14) give 10, which is a click when touchSlop is 16.
                val isClicked = max(dx, dy) <= touchSlop
                val isActionUp = lastAction == MotionEvent.ACTION_UP
                if (isClicked && isActionUp) {
                    // The reported position is the selected page, not a location derived from the
                    // touch.
                    interaction?.onBillBoardType1Clicked(pagerData?.currentPosition ?: 0, pagerData)
                }
            }
        })
    }

    /**
     * Null data leaves auto-scroll unchanged; otherwise auto-scroll starts with autoScrollDuration
     * converted to Long (possibly null), or stops.
     */
    private fun setConfigs(data: ZViewPagerV2Data?) {
        data?.let {
            if (it.enableAutoScroll) {
                startAutoScroll(it.autoScrollDuration?.toLong())
            } else {
                stopAutoScroll()
            }
        }
    }

    private fun setCoordinates(ev: MotionEvent) {
        // Only DOWN sets the start point and later events overwrite the end point, while
        // lastAction records every action, including unlisted ones.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downCoordinates = Pair(ev.x, ev.y)
            }

            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {

                upCoordinates = Pair(ev.x, ev.y)
            }
        }

        lastAction = ev.action
    }

    private fun setupViewPagerType(data: ZViewPagerV2Data?) {
        // Type 1 only when isCyclic is exactly true; null data or a null flag gives 0. This runs
        // before super.setData, so the type is set when the base class receives the data.
        zViewPagerV2Type = if (data?.isCyclic == true) 1 else 0
    }

    override fun getPagerInteraction(): BillBoardType1Interaction? {
        return interaction
    }

    override fun setData(data: ZViewPagerV2Data?) {
        setupViewPagerType(data)
        super.setData(data)
        pagerData = data
        downCoordinates = Pair(0f,0f)
        upCoordinates = Pair(0f,0f)
        setConfigs(data)
        // Unregistering first prevents repeated setData calls from adding the same callback more
        // than once.
        callbackRef.get()?.let { viewPager2?.unregisterOnPageChangeCallback(it) }
        callbackRef.get()?.let { viewPager2?.registerOnPageChangeCallback(it) }
        // Runs the callback directly so that visibility, tracking and preloading happen for the
        // starting page without a swipe; null data uses position 0.
        callbackRef.get()?.onPageSelected(data?.currentPosition ?: 0)
    }
}
