/*
 * Renders a restaurant card that shows either one image or a swipeable media gallery, with a tag
 * overlay in its top-left corner describing the page in view. setData stores the card data,
 * chooses between image and gallery, and moves the pager to the stored page. The page change
 * listener then writes scroll state, current page and next page back into that same data object,
 * which is what later rebinds read. During a drag the overlay fades out and back in and switches
 * to whichever page is more than half in view. On selection it tracks each media item once; the
 * attach and detach hooks toggle auto-scroll and the listener.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.carousel

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zomato.ui.lib.organisms.snippets.helper.mapRange
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.library.zomato.ordering.smartmenu.helpers.MultiActionRunnable
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type46.SnippetClickDispatcher
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.V2Type15ResCardViewHolder
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.V2Type15ResCardViewHolder.Interaction
import java.lang.ref.WeakReference
import kotlin.math.abs
import org.json.JSONObject
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Card view that binds ZV2ResCardCarouselData15; pager position lives in cardData rather than in
 * this view, so the position follows the data object across rebinds.
 */
class CarouselResCardType15 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: Interaction? = null
) : V2Type15ResCardViewHolder(ctx, attrs, defStyleAttr, interaction), DataHolder<ZV2ResCardCarouselData15>, ViewRenderer {

    /**
     * Declares nothing beyond Interaction.
     */
    interface CarouselInteraction : Interaction

    companion object {
        /**
         * Page used when cardData has no currentSelectedPage.
         */
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Sets the overlay's alpha from the drag offset using four bands: 0.2 to 0.45 and 0.6 to 0.85
     * are mapped through mapRange, and 0 to 0.2 and 0.85 to 1 give full opacity. An offset of
     * exactly 0.2 takes the first band because it is checked first. Offsets between 0.45 and 0.6
     * match no branch, so the alpha keeps whatever the last call set.
     */
    private fun updateTopLeftMediaAlpha(offset: Float) {
        val toZero1st = mapRange(offset, 0.2f, 0.45f, 0.2f, 1f)
        val toOne2nd = mapRange(offset, 0.6f, 0.85f, 0f, 0.85f)

        when {
            offset in 0.2f..0.45f -> topLeftMediaContainer.alpha = 1 - toZero1st
            offset in 0.6f..0.85f -> topLeftMediaContainer.alpha = toOne2nd
            offset in 0.0f..0.2f -> topLeftMediaContainer.alpha = 1f
            offset in 0.85f..1.0f -> topLeftMediaContainer.alpha = 1f
        }
    }

    private lateinit var imageView: ZRoundedImageView
    private lateinit var mediaContainerViewStub: ViewStub
    private lateinit var mediaContainerView: FrameLayout
    lateinit var media: CarouselGalleryView
    private lateinit var viewPager: EnhancedViewPager
    private lateinit var topLeftMediaContainer: View
    private lateinit var topTagContainer: LinearLayout

    private lateinit var topLeftContainerTitle: ZStaticTextView
    private lateinit var topLeftContainerRightTitle: ZStaticTextView
    private lateinit var topLeftContainerSubtitle: ZStaticTextView
    /**
     * Set once a drag from the page left of the current one passes below half; onPageSelected
     * clears it.
     */
    private var isBackSwipe: Boolean = false
    /**
     * Besides content, this holds pagerScrollState, currentSelectedPage and nextSelectedPage,
     * which the listener updates.
     */
    var cardData: ZV2ResCardCarouselData15? = null
    /**
     * Starts as the constructor argument and backs the interaction property below.
     */
    private var carouselInteraction: Interaction? = interaction

    /**
     * Main-thread handler for the delayed runnables posted on page selection; onDetachedFromWindow
     * drops them.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Wraps the stored page into the media list, e.g. page 7 with 3 items gives 1. A null or empty
     * list counts as size 1, so the remainder is 0 and there is no division by zero.
     */
    private fun getNormalisedCurrentIndex(): Int {
        val size = cardData?.mediaCarousel?.size?.takeIf { it > 0 } ?: 1
        return cardData?.currentSelectedPage?.let { it % size } ?: DEFAULT_INDEX
    }

    /**
     * Same wrapping for any pager position, e.g. 5 with 2 items gives 1; pager positions are taken
     * modulo the list size before indexing it.
     */
    fun normaliseIndex(pos: Int): Int {
        val size = cardData?.mediaCarousel?.size?.takeIf { it > 0 } ?: 1
        return pos % size
    }

    /**
     * Looks up the child views once the layout is added. The gallery fields media and viewPager
     * are set only when the stub inflates to a FrameLayout, yet later code reads them directly.
     */
    override fun onChildAdded(view: View) {
        super.onChildAdded(view)

        imageView = findViewById(R.id.image)
        mediaContainerViewStub = findViewById(R.id.media_container_view_stub)
        topLeftMediaContainer = findViewById(R.id.top_left_media_container)
        topTagContainer = topLeftMediaContainer.findViewById(R.id.top_tag_container)
        topLeftContainerTitle = topLeftMediaContainer.findViewById(R.id.top_tag_container_title)
        topLeftContainerRightTitle = topLeftMediaContainer.findViewById(R.id.top_tag_container_right_title)
        topLeftContainerSubtitle = topLeftMediaContainer.findViewById(R.id.top_tag_container_subtitle)
        mediaContainerViewStub.inflate()?.let {
            if (it is FrameLayout) {
                mediaContainerView = it
                media = mediaContainerView.findViewById(R.id.media)
                ViewUtils2.setPadding(
                    mediaContainerView,
                    context.resources.getDimension(R.dimen.dimen_20).toInt(),
                    0,
                    context.resources.getDimension(R.dimen.dimen_20).toInt(),
                    0
                )

                // Gallery page changes animate over 300 ms.
                media.setCustomScrollDuration(300)
                val leftSwipeButton = mediaContainerView.findViewById<ZIconFontTextView>(R.id.left_swipe_button)
                val rightSwipeButton = mediaContainerView.findViewById<ZIconFontTextView>(R.id.right_swipe_button)
                // Null checks because the inflated layout may not contain these buttons; when
                // present they are hidden.
                if(leftSwipeButton != null) {
                    leftSwipeButton.visibility = View.GONE
                }
                if(rightSwipeButton != null) {
                    rightSwipeButton.visibility = View.GONE
                }
                // viewPager is kept only if the gallery exposes one.
                val vp = media.viewPager
                if (vp != null) {
                    viewPager = vp
                }
            }
        }

        setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        val strokeColor = ContextCompat.getColor(context, R.color.sushi_white)
        val cornerRad: Float = cornerRadius

        // White background clipped to the base class's cornerRadius.
        ViewUtils.setRoundedBackground(cornerRad, strokeColor, this)
        ViewUtils2.setPadding(imageView, context.resources.getDimension(R.dimen.sushi_action_item_drawable_size).toInt(), 0, context.resources.getDimension(R.dimen.sushi_action_item_drawable_size).toInt(), 0)
        setOnClickListener(SnippetClickDispatcher(this, 7))

        // The gallery's own gradient and dot indicator are hidden.
        media.setGradientVisibility(View.GONE)
        media.setDotsIndicatorVisibility(View.GONE)

        // Applies the scale state-list animator, so the card animates on press.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    override fun getLayoutId(): Int = R.layout.v2_res_carousel_layout_type_15

    /**
     * Keeps the overlay in step with the pager and records pager state into cardData.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Drag handling is skipped while the pager is settling; the block at the end of this
            // method covers that state.
            val isScrollingIntentional = cardData?.pagerScrollState != ViewPager.SCROLL_STATE_SETTLING
            if (isScrollingIntentional) {
                updateTopLeftMediaAlpha(positionOffset)
                val currentPos = cardData?.currentSelectedPage ?: 0
                // ViewPager reports the left page as position, so a match means the drag is
                // forward from the current page. Example: current 2, offset 0.6 sets next to 3 and
                // shows page 3; falling back to 0.4 sets next to 2. The inequality checks rebind
                // the overlay only when the target page changes, not on every frame.
                if (position == currentPos) {
                    if (positionOffset > 0.5 && cardData?.nextSelectedPage != position + 1) {
                        cardData?.nextSelectedPage = position + 1
                        updateTopTagContainer(dispatchLayout = false, position = cardData?.nextSelectedPage)
                    } else if (positionOffset <= 0.5 && cardData?.nextSelectedPage != position) {
                        cardData?.nextSelectedPage = position
                        updateTopTagContainer(dispatchLayout = false, position = cardData?.nextSelectedPage)
                    }
                } else {
                    // moving to next or previous page
                    var pos = if (isBackSwipe) position else (cardData?.nextSelectedPage ?: 0)
                    if (positionOffset < 0.5 && cardData?.nextSelectedPage != pos - 1) {
                        cardData?.nextSelectedPage = pos - 1
                        updateTopTagContainer(dispatchLayout = false, position = cardData?.nextSelectedPage)
                        isBackSwipe = true
                    } else if (positionOffset >= 0.5 && cardData?.nextSelectedPage != pos) {
                        cardData?.nextSelectedPage = pos
                        updateTopTagContainer(dispatchLayout = false, position = cardData?.nextSelectedPage)
                    } else if (positionOffset >= 0.5) {
                        // reset top left container to current position
                        updateTopTagContainer(dispatchLayout = false, position = cardData?.currentSelectedPage)
                    }
                }
            }

            // While settling or idle, alpha returns to 1 and the overlay is reset to the current
            // page; this runs after, and overrides, any change made above.
            if (cardData?.pagerScrollState in listOf(ViewPager.SCROLL_STATE_SETTLING, ViewPager.SCROLL_STATE_IDLE)) {
                topLeftMediaContainer.alpha = 1f
                updateTopTagContainer(dispatchLayout = false, position = cardData?.currentSelectedPage)
            }
        }

        override fun onPageScrollStateChanged(pos: Int) {
            // Stored so onPageScrolled can tell user drags from settling.
            cardData?.pagerScrollState = pos
        }

        // Makes position both current and next page, so the next drag starts its comparisons from
        // here.
        override fun onPageSelected(position: Int) {
            cardData?.currentSelectedPage = position
            cardData?.nextSelectedPage = position
            isBackSwipe = false
            // Until preload is marked complete, posts a MultiActionRunnable for this position
            // after 700 ms on the main handler.
            if(cardData?.isPreloadProcessCompleted == false) {
                handler.postDelayed(MultiActionRunnable(position, this@CarouselResCardType15, 5), 700)
            }
            updateTopLeftMediaAlpha(0f)
            updateTopTagContainer(dispatchLayout = true, position = position)
            // Labelled "auto" whenever auto-scroll is on, regardless of how this particular page
            // change happened.
            val type = if (cardData?.carouselData?.shouldAutoScroll == true) "auto" else "swipe"
            val itemPos = normaliseIndex(position)
            // Each media item is tracked once; isTracked is set after sending, so swiping back to
            // an item does not send again.
            val currentBaseTrackingData = cardData?.mediaCarousel?.let { ListUtils2.getOrNull(itemPos, it) }
            if (currentBaseTrackingData?.isTracked == false) {
                val trackingData = currentBaseTrackingData.trackingDataList
                if (trackingData != null) {
                    // Takes the first entry for table "zsearch_events_log" with a non-empty
                    // payload and adds the swipe type under its "metadata" object. Bad JSON or a
                    // missing "metadata" object is logged and leaves the payload unchanged.
                    val trackingDataItem =
                        trackingData
                            .find { it.tableName == "zsearch_events_log" }
                            ?.takeIf { !it.commonPayload.isNullOrEmpty() }

                    trackingDataItem?.let {
                        try {
                            val json = JSONObject(it.commonPayload!!)
                            val field = json.getJSONObject("metadata")
                            field.put("swipe", type)
                            it.commonPayload = json.toString()
                        } catch (ignore: Exception) {
                            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(ignore)
                        }
                    }
                }
                // The event is sent for the item whether or not the payload edit above happened.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.apply {
                    trackEventWithDetails(currentBaseTrackingData)
                }
                currentBaseTrackingData.isTracked = true
            }
        }
    }

    /**
     * Reads and writes go to carouselInteraction.
     */
    override var interaction: Interaction?
        get() = carouselInteraction
        set(interaction) {
            this.carouselInteraction = interaction
        }

    /**
     * An image tap passes the current media item's clickAction, any other tap passes null;
     * secondaryClickAction is passed in both cases.
     */
    fun notifyRestaurantClick(isImageTapped: Boolean) {
        val pos = getNormalisedCurrentIndex()
        val currentBaseTrackingData = cardData?.mediaCarousel?.let { ListUtils2.getOrNull(pos, it) }
        interaction?.onRestaurantClick(
            cardData,
            if (isImageTapped) {
                currentBaseTrackingData?.clickAction
            } else {
                null
            },
            cardData?.secondaryClickAction
        )
    }

    /**
     * No-op unless scrolling is enabled on the data or when the flag already has the requested
     * value. Otherwise the gallery's timer is killed and set up again so it picks up the new flag.
     */
    fun setAutoScrollEnabled(enable: Boolean) {
        if (cardData?.enableScrolling != true) {
            return
        }

        if (cardData?.carouselData?.shouldAutoScroll == enable) {
            return
        }

        cardData?.carouselData?.shouldAutoScroll = enable
        media.killTimer()
        media.setUpAutoScroll()
    }

    /**
     * Binds the overlay to the media item at position; null position counts as page 0.
     */
    fun updateTopTagContainer(
        dispatchLayout: Boolean,
        position: Int?
    ) {
        val _position = position ?: 0
        val currentPos = cardData?.currentSelectedPage ?: 0
        // Positions more than one page from the current one are ignored, e.g. current 4 and
        // position 6 returns without changes.
        if (abs(_position - currentPos) > 1) {
            return
        }

        // The pager position is normalised before indexing, so it can exceed the list size.
        val carouselData = cardData?.mediaCarousel?.let { ListUtils2.getOrNull(normaliseIndex(_position), it) }

        carouselData?.let {
            topLeftMediaContainer.visibility = VISIBLE
            val topRightContainer = it.topRightContainer
            val context = context
            // Items without a topRightContainer hide the tag but leave the outer overlay visible.
            if (topRightContainer != null) {
                topTagContainer.visibility = VISIBLE

                val titleData = ZTextData.create(
                    type = 11,
                    data = topRightContainer.titleData,
                    textColorAttr = R.color.sushi_grey_050,
                    maxLines = topRightContainer.titleData?.maxLines?:1,
                    ellipsize = TextUtils.TruncateAt.END
                )

                val rightTitleData = ZTextData.create(
                    type = 11,
                    data = topRightContainer.rightTitleData,
                    textColorAttr = R.color.sushi_grey_050,
                    maxLines = topRightContainer.rightTitleData?.maxLines?:1
                )

                val subTitleData = ZTextData.create(
                    type = 1,
                    data = topRightContainer.subtitleData,
                    textColorAttr = R.color.sushi_grey_050,
                    maxLines = topRightContainer.subtitleData?.maxLines?:1
                )

                val cornerRadius =
                    ViewUtils.getDimenPx(R.dimen.sushi_spacing_mini, context).toFloat()


                // Fallback chain: the item's own bgColor, then black 500 at 0.30 transparency,
                // then a colour resource.
                val bgColor = ViewUtils.resolveColor(context, topRightContainer.bgColor)
                    ?: ViewUtils.resolveColorData(
                        context,
                        ColorData(
                            type = "black", tint = "500",
                            transparency = 0.30
                        )
                    )
                    ?: ContextCompat.getColor(
                        context,
                        R.color.color_transluecent_icon_background
                    )

                val paddingInset = ViewUtils.getDimenPx(R.dimen.sushi_spacing_pico, context)

                // Same fallback order for the stroke: the item's borderColor, then white 500 at
                // 0.80, then grey 500.
                val borderColor =
                    ViewUtils.resolveColor(context, topRightContainer.borderColor)
                        ?: ViewUtils.resolveColorData(
                            context,
                            ColorData(
                                type = "white", tint = "500",
                                transparency = 0.80
                            )
                        )
                        ?: ContextCompat.getColor(
                            context,
                            R.color.sushi_grey_500
                        )

                // Eight values give x and y radii for each of the four corners, so all corners are
                // equally rounded.
                ViewUtils.setRoundedBackgroundWithStroke(
                    topTagContainer, bgColor,
                    floatArrayOf(
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius
                    ), borderColor,
                    paddingInset
                )

                topTagContainer.setPadding(
                    ViewUtils.getDimenPx(R.dimen.sushi_spacing_mini, context),
                    ViewUtils.getDimenPx(R.dimen.sushi_spacing_micro, context),
                    ViewUtils.getDimenPx(R.dimen.sushi_spacing_mini, context),
                    ViewUtils.getDimenPx(R.dimen.sushi_spacing_micro, context)
                )

                topLeftContainerTitle.setTextData(titleData, true)
                topLeftContainerRightTitle.setTextData(rightTitleData, true)
                topLeftContainerSubtitle.setTextData(subTitleData, true)
            } else {
                topTagContainer.visibility =GONE
            }
        }
        // With no media, both overlay containers are hidden whatever the branch above did.
        if (cardData?.mediaCarousel.isNullOrEmpty()) {
            topLeftMediaContainer.visibility = GONE
            topTagContainer.visibility =GONE
        }
        // Layout is requested only on the page-selected path; drag updates skip it.
        if (dispatchLayout) {
            topTagContainer.requestLayout()
        }
    }

    /**
     * Turns auto-scroll back on and re-registers the listener when media has been bound.
     */
    override fun onAttachToWindow() {
        setAutoScrollEnabled(true)
        if (::media.isInitialized) {
            media.setOnPageChangeListener(pageChangeListener)
        }
    }

    /**
     * Turns auto-scroll off and removes the listener from the gallery's pager.
     */
    override fun onDetachFromWindow() {
        super.onDetachedFromWindow()
        setAutoScrollEnabled(false)
        if (::media.isInitialized) {
            media.viewPager?.removeOnPageChangeListener(pageChangeListener)
        }
    }
    /**
     * Removes all pending delayed runnables before the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * Null data is stored and then returns, leaving the views as last bound.
     */
    override fun setData(data: ZV2ResCardCarouselData15?) {
        this.cardData = data
        data ?: return

        setBaseData(data)

        // With no media, only the static image is shown, using ratio 2.
        if (cardData?.mediaCarousel.isNullOrEmpty()) {
            topLeftMediaContainer.visibility = GONE
            mediaContainerViewStub.visibility = GONE
            cardData?.imageData?.let {
                ViewUtils.setImageData(imageView, it, 2f)
            }
        } else {
            imageView.visibility = GONE
            mediaContainerViewStub.visibility = VISIBLE
            media.visibility = VISIBLE
            media.setInteraction(WeakReference(CarouselMediaInteraction(this)))
            // Copies the stored page into the gallery data so the gallery opens on it.
            cardData?.carouselData?.currentSelectedPage = cardData?.currentSelectedPage
            media.setCurrentPageValue(getNormalisedCurrentIndex())
            media.setOnPageChangeListener(pageChangeListener)
            media.setData(cardData?.carouselData)
        }
        // The pager is also moved to the normalised stored page, animated.
        viewPager.setCurrentItem(getNormalisedCurrentIndex(),true)
        updateTopTagContainer(dispatchLayout = false, position = cardData?.currentSelectedPage)
        // Inactive cards get a greyscale image and 0.7 alpha on every child except rating, title
        // and subtitle; active cards restore full saturation and alpha.
        if (cardData?.isInActive == true) {
            val matrix = ColorMatrix().apply {
                this.setSaturation(0f)
            }
            imageView.colorFilter = ColorMatrixColorFilter(matrix)
            ViewUtils2.setAlphaExcludingViews(this, 0.7f, ratingSnippet, title, subtitle)
        } else {
            val matrix = ColorMatrix().apply {
                this.setSaturation(1f)
            }
            imageView.colorFilter = ColorMatrixColorFilter(matrix)
            ViewUtils2.setAlphaExcludingViews(this, 1f, ratingSnippet, title, subtitle)
        }
    }
}
