/*
 * A restaurant card that shows either a swipeable media carousel or a single image, with a
 * top-left tag container that follows the carousel page that is current or about to become
 * current. onChildAdded looks up the child views once and inflates the media stub; setData then
 * stores the card data, configures the carousel and moves it to the stored page. While the user
 * drags, pageChangeListener writes the scroll state, the current page and the next page back into
 * cardData, fades the tag container and redraws it through updateTopLeftContainer. Because paging
 * state lives on the data object, binding the same object again reopens the carousel at its stored
 * page. Attach and detach turn auto-scroll and the listener on and off, and detach also drops
 * pending handler posts.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel

import com.zomato.ui.lib.organisms.snippets.helper.mapRange
import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.ZV2ResCardType11
import com.zomato.ui.lib.utils.UiViewUtils
import java.lang.ref.WeakReference
import kotlin.math.abs
import org.json.JSONObject

/**
 * Binds ZV2ResCardCarouselData11 on top of the base type-11 card views, adding the carousel and
 * the page-driven tag container.
 */
class ResCardCarouselView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    override var interaction: ZV2ResCardType11.Interaction? = null
) : ZV2ResCardType11(ctx, attrs, defStyleAttr, interaction), DataHolder<ZV2ResCardCarouselData11>, ViewRenderer {
    override fun getLayoutId(): Int = R.layout.v2_res_carousel_layout_type_11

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
     * Set once a drag that began off the current page falls below half-way. From then on the next
     * page is computed from the reported position instead of the stored next page. onPageSelected
     * clears it.
     */
    private var isScrollingBack: Boolean = false
    private lateinit var topLeftImage: ZRoundedImageView

    /**
     * Holds pagerScrollState, currentSelectedPage, nextSelectedPage and isPreloadProcessCompleted,
     * which the listener changes in place.
     */
    var cardData: ZV2ResCardCarouselData11? = null
    /**
     * Used only for the delayed preload flag; onDetachedFromWindow removes its pending callbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(pos: Int, offset: Float, offsetPixels: Int) {
            // While the pager settles after release, the offset is not used to pick a page. Only
            // the idle and dragging states drive the fade and the preview.
            if (cardData?.pagerScrollState != ViewPager.SCROLL_STATE_SETTLING) {
                applyTopLeftFade(offset)

                // A forward drag reports the current page with an offset growing from 0. Example:
                // with current 3 at offset 0.6, next becomes 4 and page 4's tag is drawn; at
                // offset 0.4 next returns to 3. The container is redrawn only when next actually
                // changes.
                if (pos == cardData?.currentSelectedPage ?: 0) {
                    if (offset > 0.5) {
                        if (cardData?.nextSelectedPage != pos + 1) {
                            cardData?.nextSelectedPage = pos + 1
                            updateTopLeftContainer(false, cardData?.nextSelectedPage)
                        }
                    } else {
                        if (cardData?.nextSelectedPage != pos) {
                            cardData?.nextSelectedPage = pos
                            updateTopLeftContainer(false, cardData?.nextSelectedPage)
                        }
                    }
                } else {
                    // A position other than the current page means a backward drag. Example: with
                    // current 3, pos 2 and next 3, offset 0.7 leaves nextPage at 3 and page 3
                    // stays drawn. At offset 0.3, next becomes 2, page 2 is drawn and
                    // isScrollingBack is set.
                    val nextPage = (if (isScrollingBack) pos else (cardData?.nextSelectedPage ?: 0))
                    if (offset < 0.5) {
                        if (cardData?.nextSelectedPage != nextPage - 1) {
                            cardData?.nextSelectedPage = nextPage - 1
                            updateTopLeftContainer(false, cardData?.nextSelectedPage)
                            isScrollingBack = true
                        }
                    } else {
                        if (cardData?.nextSelectedPage != nextPage) {
                            cardData?.nextSelectedPage = nextPage
                            updateTopLeftContainer(false, cardData?.nextSelectedPage)
                        } else updateTopLeftContainer(false, cardData?.currentSelectedPage)
                    }
                }
            }
            // Once settling or idle, the container is forced fully opaque and shows the current
            // page, undoing any fade left from mid-swipe.
            if (cardData?.pagerScrollState in
                listOf(ViewPager.SCROLL_STATE_SETTLING, ViewPager.SCROLL_STATE_IDLE)) {
                topLeftMediaContainer.alpha = 1.0f
                updateTopLeftContainer(false, cardData?.currentSelectedPage)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Recorded so onPageScrolled can tell a drag from a settle.
            cardData?.pagerScrollState = state
        }

        // Selection commits the page: current and next both become pos, and the backward flag is
        // cleared.
        override fun onPageSelected(pos: Int) {
            cardData?.currentSelectedPage = pos
            cardData?.nextSelectedPage = pos
            isScrollingBack = false
            // While preload is incomplete, each selection schedules a post that marks it complete
            // 700 ms later.
            if (cardData?.isPreloadProcessCompleted == false) mainHandler.postDelayed({
                cardData?.isPreloadProcessCompleted = true
            }, 700)

            applyTopLeftFade(0f)
            updateTopLeftContainer(true, pos)

            // When auto-scroll is on, the impression is labelled "auto"; otherwise it is labelled
            // "swipe".
            val wasSwiped = cardData?.carouselData?.shouldAutoScroll ?: false
            val method = if (wasSwiped) "auto" else "swipe"
            // Pager positions can exceed the list size, so they are reduced modulo the size.
            // Example: 4 items and pos 9 give index 1.
            val currentPostion = normaliseIndex(pos)
            cardData?.mediaCarousel?.let { ListUtils2.getSafely(currentPostion, it) }?.apply {
                // Each media item sends its impression once. In the first tracking entry for
                // "zsearch_events_log", the payload's metadata object gets the swipe label. If the
                // payload fails to parse or lacks metadata, the exception is logged and the
                // payload is left unchanged, and the impression is still tracked.
                if (!isTracked) {
                    trackingDataList?.firstOrNull { it.tableName == "zsearch_events_log" }?.apply {
                        commonPayload?.takeIf { it.isNotEmpty() }?.run {
                            try {
                                commonPayload = JSONObject(commonPayload!!).apply {
                                    getJSONObject("metadata").put("swipe", method)
                                }.toString()
                            } catch (ex: Exception) {
                                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(ex)
                            }
                        }
                    }
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(this)
                    isTracked = true
                }
            }
        }
    }

    /**
     * A null or empty carousel gives a divisor of 1, so the index collapses to 0.
     */
    fun getNormalisedCurrentIndex(): Int {
        // Example: 5 items and page 12 give index 2.
        val size = cardData?.mediaCarousel?.size?.takeIf { it > 0 } ?: 1
        return cardData?.currentSelectedPage?.rem(size) ?: 0
    }

    /**
     * Runs after the layout is added. media is assigned only inside the stub block but is used
     * unguarded below, so the stub must inflate to a FrameLayout that contains R.id.media.
     */
    override fun onChildAdded(view: View) {
        super.onChildAdded(view)
        imageView = findViewById<ZRoundedImageView>(R.id.image)
        mediaContainerViewStub = findViewById(R.id.media_container_view_stub)
        topLeftImage = findViewById<ZRoundedImageView>(R.id.top_left_image)
        topLeftMediaContainer = findViewById<View>(R.id.top_left_media_container)
        topTagContainer = topLeftMediaContainer.findViewById<LinearLayout>(R.id.top_tag_container)
        topLeftContainerTitle = topLeftMediaContainer.findViewById<ZStaticTextView>(R.id.top_tag_container_title)
        topLeftContainerRightTitle = topLeftMediaContainer.findViewById<ZStaticTextView>(R.id.top_tag_container_right_title)
        topLeftContainerSubtitle = topLeftMediaContainer.findViewById<ZStaticTextView>(R.id.top_tag_container_subtitle)

        (mediaContainerViewStub.inflate() as? FrameLayout)?.let { container ->
            mediaContainerView = container
            media = container.findViewById(R.id.media)
            ViewUtils2.setCornerRadius(context.resources.getDimension(R.dimen.dimen_20), 0, mediaContainerView)
            // Page changes made in code animate over 300 ms.
            media.setCustomScrollDuration(300)

            // The carousel's own swipe buttons are not shown on this card
            val leftIndicatorView = mediaContainerView.findViewById<ZIconFontTextView>(R.id.left_swipe_button)
            val rightIndicatorView = mediaContainerView.findViewById<ZIconFontTextView>(R.id.right_swipe_button)
            leftIndicatorView?.visibility = View.GONE
            rightIndicatorView?.visibility = View.GONE

            // setData later calls setCurrentItem on this pager.
            media.getViewPager()?.let { viewPager = it }
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))

        ViewUtils2.setRoundedBackground(
            cornerRadius,
            ContextCompat.getColor(context, R.color.sushi_white),
            this
        )


        ViewUtils2.setCornerRadius(
            context.resources.getDimension(R.dimen.sushi_action_item_drawable_size),
            0,
            imageView
        )
        // A plain tap passes isClicked false, so no media click action is sent, only the secondary
        // one.
        setOnClickListener {
            notifyRestaurantClick(false)
        }
        media.setGradientVisibility(View.GONE)
        media.setDotsIndicatorVisibility(View.GONE)

        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    // Fades the top left container out and back in while a page is being swiped
    private fun applyTopLeftFade(offset: Float) {
        val forward = mapRange(offset, 0.2f, 0.45f, 0.2f, 1f)
        val backward = mapRange(offset, 0.6f, 0.85f, 0f, 0.85f)
        when {
            offset in 0.2f..0.45f -> topLeftMediaContainer.alpha = 1 - forward
            offset in 0.6f..0.85f -> topLeftMediaContainer.alpha = backward
            offset in 0.0f..0.2f -> topLeftMediaContainer.alpha = 1f
            offset in 0.85f..1f -> topLeftMediaContainer.alpha = 1f
        }
    }

    /**
     * Like getNormalisedCurrentIndex, a null or empty list divides by 1.
     */
    fun normaliseIndex(
        index: Int
    ): Int = index % (cardData?.mediaCarousel?.size?.takeIf { it > 0 } ?: 1)

    fun notifyRestaurantClick(isClicked: Boolean) {
        // Picks the media item at the normalised current page. Its click action is forwarded only
        // when isClicked is true.
        val media = cardData?.mediaCarousel?.let { ListUtils2.getSafely(getNormalisedCurrentIndex(), it) }
        interaction?.onRestaurantClick(cardData, if (isClicked) media?.clickAction else null, cardData?.secondaryClickAction)
    }

    /**
     * The isInitialized check covers an attach that happens before onChildAdded has assigned
     * media.
     */
    override fun onAttachToWindow() {
        setAutoScroll(true)
        if (::media.isInitialized) media.setOnPageChangeListener(pageChangeListener)
    }

    /**
     * Stops auto-scroll and removes the listener from the inner pager, so a detached card gets no
     * page callbacks.
     */
    override fun onDetachFromWindow() {
        super.onDetachedFromWindow()
        setAutoScroll(false)
        if (::media.isInitialized) media.getViewPager()?.removeOnPageChangeListener(pageChangeListener)
    }

    override fun onDetachedFromWindow() {
        // Drops the pending preload post so it cannot change cardData after detach.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    fun setAutoScroll(shouldAutoScroll: Boolean) {
        // Acts only when scrolling is enabled and the flag actually changes, so repeated calls
        // with the same value do nothing. The timer is killed before being set up again, which
        // restarts it under the new flag.
        if (cardData?.enableScrolling == true && (cardData?.carouselData?.shouldAutoScroll != shouldAutoScroll)) {
            cardData?.carouselData?.shouldAutoScroll = shouldAutoScroll
            media.killTimer()
            media.setUpAutoScroll()
        }
    }

    /**
     * Resolves a pager position to a media item through normaliseIndex. If the item has a
     * topRightContainer, the tags are shown and filled; otherwise they are hidden and the top
     * image gets a smaller top margin.
     */
    private fun updateTopLeftContainer(shouldLayout: Boolean, position: Int?) {
        val targetPos = position ?: 0

        // Ignore positions more than one page away from the current page
        if (abs(targetPos - (cardData?.currentSelectedPage ?: 0)) > 1) return

        val currentMedia = cardData?.mediaCarousel?.let { ListUtils2.getSafely(normaliseIndex(targetPos), it) }
        val topRightContainer = currentMedia?.topRightContainer

        if (currentMedia != null) {
            topLeftMediaContainer.visibility = View.VISIBLE
            if (topRightContainer != null) {
                ViewUtils2.setMargins(
                    topLeftImage,
                    (topLeftImage.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.marginStart } ?: 0,
                    topLeftImage.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                )
                topTagContainer.visibility = View.VISIBLE

                val topLeftContainerTitleData = ZTextData.create(
                    11,
                    topRightContainer.titleData,
                    color = R.color.sushi_grey_050,
                    maxLines = topRightContainer.titleData?.maxLines ?: 1,
                    ellipsize = TextUtils.TruncateAt.END
                )

                val topLeftContainerRightTitleData = ZTextData.create(
                    11,
                    topRightContainer.rightTitleData,
                    color = R.color.sushi_grey_050,
                    maxLines = topRightContainer.rightTitleData?.maxLines ?: 1
                )

                val topLeftContainerSubtitleData = ZTextData.create(
                    1,
                    topRightContainer.subtitleData,
                    color = R.color.sushi_grey_050,
                    maxLines = topRightContainer.subtitleData?.maxLines ?: 1
                )

                val radius = ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_mini, context).toFloat()
                // Fallback chain for the background: the item's bgColor, then black 500 at alpha
                // 0.3, then a resource colour. The border follows the same pattern with white 500
                // at alpha 0.8 and grey 500. All eight radii are equal, so every corner matches.
                ViewUtils2.setBackgroundWithCornerRadii(
                    topTagContainer,
                    ViewUtils2.resolveColor(context, topRightContainer.bgColor)
                        ?: ViewUtils2.resolveColorWithAlpha(context, ColorData("black", "500", alpha = 0.3))
                        ?: ContextCompat.getColor(context, R.color.color_transluecent_icon_background),
                    floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
                    ViewUtils2.resolveColor(context, topRightContainer.borderColor)
                        ?: ViewUtils2.resolveColorWithAlpha(context, ColorData("white", "500", alpha = 0.8))
                        ?: ContextCompat.getColor(context, R.color.sushi_grey_500),
                    ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_pico, context)
                )
                topTagContainer.setPadding(
                    ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_mini, context),
                    ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_micro, context),
                    ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_mini, context),
                    ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_micro, context)
                )
                topLeftContainerTitle.setData(topLeftContainerTitleData, true)
                topLeftContainerRightTitle.setData(topLeftContainerRightTitleData, true)
                topLeftContainerSubtitle.setData(topLeftContainerSubtitleData, true)
            } else {
                ViewUtils2.setMargins(
                    topLeftImage,
                    (topLeftImage.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.marginStart } ?: 0,
                    topLeftImage.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                )
                topTagContainer.visibility = View.GONE
            }
        }
        // An empty or null carousel hides the container whatever the branch above did.
        if (cardData?.mediaCarousel.isNullOrEmpty()) {
            topLeftMediaContainer.visibility = View.GONE
            topTagContainer.visibility = View.GONE
        }
        // Only onPageSelected passes true, forcing a relayout after a committed page change.
        if (shouldLayout) topTagContainer.requestLayout()
    }

    override fun setData(data: ZV2ResCardCarouselData11?) {
        this.cardData = data
        // Null data is stored as null and no view is touched.
        data ?: return

        setBaseData(data)

        if (!cardData?.mediaCarousel.isNullOrEmpty()) {
            imageView.setVisibility(GONE)
            mediaContainerViewStub.setVisibility(VISIBLE)
            media.setVisibility(VISIBLE)
            media.setInteraction(WeakReference(ResCardCarouselListener(this)))
            // The stored page is copied into carouselData and the current page value is set before
            // media.setData, so the carousel opens at that page. The listener is attached before
            // the data.
            cardData?.carouselData?.currentSelectedPage = cardData?.currentSelectedPage
            media.setCurrentPageValue(getNormalisedCurrentIndex())
            media.setOnPageChangeListener(pageChangeListener)
            media.setData(cardData?.carouselData)
        } else {
            topLeftMediaContainer.visibility = View.GONE
            mediaContainerViewStub.visibility = View.GONE
            cardData?.imageData?.let { ViewUtils2.setImageData(imageView, it, 2F) }
        }

        // This runs in both branches; viewPager was bound in onChildAdded, not here.
        viewPager.setCurrentItem(getNormalisedCurrentIndex(), true)

        // Sizes topLeftImage from the base card's topLeftImageData.
        UiViewUtils.applyImageDimensions(topLeftImage, currentData?.topLeftImageData)

        updateTopLeftContainer(false, cardData?.currentSelectedPage)

        // Inactive cards show a desaturated image and dim to 0.7, except for the rating, title,
        // subtitle and tag1. Active cards restore full saturation and alpha.
        if (cardData?.isInActive == true) {
            imageView?.colorFilter =
                ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
            ViewUtils2.setAlphaExcludingViews(this, .7f, ratingSnippet, title, subtitle, tag1)
        } else {
            imageView?.colorFilter =
                ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(1f) })
            ViewUtils2.setAlphaExcludingViews(this, 1f, ratingSnippet, title, subtitle, tag1)
        }
    }

    companion object

    /**
     * Adds nothing to the base card's Interaction.
     */
    interface CarouselInteraction : ZV2ResCardType11.Interaction
}
