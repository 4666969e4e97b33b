/*
 * Renders a restaurant card whose media area is either a swipeable carousel, when mediaCarousel
 * has items, or a single image. setData stores the data object, picks one of the two modes,
 * restores the saved page and applies a page transformer chosen by isInActive. The page-change
 * listener keeps pagerScrollState, currentSelectedPage and nextSelectedPage on that data object,
 * so they survive rebinding. It drives applyTopLeftAlpha and updateTopTags during drags, and on
 * selection it sends each media item's tracking event once. setData and the listener rely on
 * bindViews having inflated the media stub and set the lateinit views first.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.carousel

import com.zomato.ui.lib.organisms.snippets.helper.mapRange
import android.animation.AnimatorInflater
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.daldelia.quickdelivery.ui.screens.feed.utils.PreloadRunnable
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.AlphaPageTransformer
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.ImageTextType46ClickListener
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.ZV2ResCardSnippet14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.ZV2ResCardSnippet14.ResCardInteraction
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * Passes the interaction to the superclass and also keeps it locally, so the overridden
 * interaction property can be read and replaced later.
 */
class ResCardCarouselType14View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: ResCardInteraction? = null
) : ZV2ResCardSnippet14(ctx, attrs, defStyleAttr, interaction), DataHolder<ZV2ResCardCarouselData14?>,
    ViewRenderer {
    private var resCardInteraction: ResCardInteraction? = interaction

    /**
     * Takes currentSelectedPage modulo the carousel size, using 1 when the list is null or empty
     * so the divisor is never zero; for example, page 7 with 3 items gives 1, and a null page
     * gives 0.
     */
    val normalisedCurrentIndex: Int
        get() {
            val size = if (!data?.mediaCarousel.isNullOrEmpty()) data?.mediaCarousel!!.size else 1
            return if (data?.currentSelectedPage != null) data?.currentSelectedPage!! % size else 0
        }

    /**
     * Set when a backward drag first moves nextSelectedPage one below the current page. While it
     * is set, onPageScrolled bases newPosition on the reported position rather than
     * nextSelectedPage. onPageSelected clears it.
     */
    private var pendingPageSync = false

    /**
     * Declares no members of its own beyond ResCardInteraction.
     */
    interface CarouselInteraction : ResCardInteraction

    /**
     * The JVM setter is renamed because the default name would clash with the setData override
     * below, which has the same signature.
     */
    @set:JvmName("setDataValue")
    var data: ZV2ResCardCarouselData14? = null
    lateinit var media: CarouselGalleryView
    private lateinit var viewPager: EnhancedViewPager
    private lateinit var leftSwipeButton: ZIconFontTextView
    private lateinit var rightSwipeButton: ZIconFontTextView
    private lateinit var imageView: ZRoundedImageView
    private lateinit var topLeftMediaContainer: View
    private lateinit var topTagContainer: LinearLayout
    private lateinit var topLeftContainerTitle: ZStaticTextView
    private lateinit var topLeftContainerSubtitle: ZStaticTextView
    private lateinit var topLeftContainerRightTitle: ZStaticTextView
    private lateinit var mediaContainerView: FrameLayout
    private lateinit var mediaContainerViewStub : ViewStub

    /**
     * Main-looper handler used to post the delayed preload work from onPageSelected.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Looks up the card views and inflates the media stub right away. The carousel fields (media,
     * viewPager and the swipe buttons) are only assigned when the stub's root is a FrameLayout;
     * otherwise the lateinit access at the end of this method throws.
     */
    override fun bindViews(view: View) {
        super.bindViews(view)
        imageView = findViewById(com.appsflyer.R.id.image)
        mediaContainerViewStub = findViewById(R.id.media_container_view_stub)
        topLeftMediaContainer = findViewById(R.id.top_left_media_container)
        topTagContainer = topLeftMediaContainer.findViewById(R.id.top_tag_container)
        topLeftContainerTitle = topLeftMediaContainer.findViewById(R.id.top_tag_container_title)
        topLeftContainerRightTitle = topLeftMediaContainer.findViewById(R.id.top_tag_container_right_title)
        topLeftContainerSubtitle = topLeftMediaContainer.findViewById(R.id.top_tag_container_subtitle)

        // A ViewStub can be inflated only once, so this must run once per view instance.
        val inflatedStub = mediaContainerViewStub.inflate()
        (inflatedStub as? FrameLayout)?.let {
            mediaContainerView = it
            mediaContainerView?.let { v ->
                media = v.findViewById(R.id.media)
                media.setCustomScrollDuration(300)
                leftSwipeButton = v.findViewById(R.id.left_swipe_button)
                rightSwipeButton = v.findViewById(R.id.right_swipe_button)
                // Both swipe buttons start hidden, and nothing shown here makes them visible
                // again.
                leftSwipeButton.setVisibility(View.GONE)
                rightSwipeButton.setVisibility(View.GONE)
                viewPager = media.findViewById(R.id.viewPager)
            }
        }

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.sushi_white))
        // cornerRadius comes from the superclass; the white fill is applied with rounded corners
        // on top of the plain background colour.
        ViewUtils2.setRoundedBackground(cornerRadius, ContextCompat.getColor(getContext(), R.color.sushi_white), this)
        setOnClickListener(ImageTextType46ClickListener(this, 24))
        media.setGradientVisibility(View.GONE)
        media.setDotsIndicatorVisibility(View.GONE)

        // Loads the scale_animator resource, so the card animates on state changes such as being
        // pressed.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(getContext(), R.animator.scale_animator)
    }

    override fun getLayoutId(): Int {
        return R.layout.v2_res_carousel_layout_type_14
    }

    /**
     * Reads and writes the local field, so replacing the interaction after construction takes
     * effect for notifyRestaurantClick.
     */
    override var interaction: ResCardInteraction?
        get() = resCardInteraction
        set(value) { resCardInteraction = value }

    /**
     * Wraps an index by the carousel size, falling back to 1 only when the list is null; for an
     * empty list the divisor is 0, and Int modulo by zero throws ArithmeticException.
     */
    fun wrapIndex(index: Int): Int {
        return index % if (data?.mediaCarousel != null) data?.mediaCarousel!!.size else 1
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener{
        // For drags (not settling), position equal to the committed page means a forward drag.
        // Past offset 0.5 it previews the tags of position+1, and below 0.5 it shows the tags of
        // position. Tags re-render only when nextSelectedPage actually changes.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (data?.pagerScrollState != ViewPager.SCROLL_STATE_SETTLING) {
                applyTopLeftAlpha(positionOffset)
                if (position == (data?.currentSelectedPage ?: 0)) {
                    if (positionOffset > 0.5) {
                        if (data?.nextSelectedPage != position + 1) {
                            data?.nextSelectedPage = position + 1
                            updateTopTags(false, data?.nextSelectedPage)
                        }
                    } else {
                        if (data?.nextSelectedPage != position) {
                            data?.nextSelectedPage = position
                            updateTopTags(false, data?.nextSelectedPage)
                        }
                    }
                } else {
                    // A lower position means a backward drag. Example: current page 3, ViewPager
                    // reports position 2 with the offset falling from 1. While the offset stays at
                    // or above 0.5, newPosition 3 equals nextSelectedPage, so page 3's tags
                    // re-render. Below 0.5, nextSelectedPage becomes 2, page 2's tags show and
                    // pendingPageSync is set.
                    val newPosition = if (pendingPageSync) position else data?.nextSelectedPage ?: 0
                    if (positionOffset < 0.5) {
                        if (data?.nextSelectedPage != newPosition - 1) {
                            data?.nextSelectedPage = newPosition - 1
                            updateTopTags(false, data?.nextSelectedPage)
                            pendingPageSync = true
                        }
                    } else {
                        if (data?.nextSelectedPage != newPosition) {
                            data?.nextSelectedPage = newPosition
                            updateTopTags(false, data?.nextSelectedPage)
                        } else {
                            updateTopTags(false, data?.currentSelectedPage)
                        }
                    }
                }
            }
            // When settling or idle, the container is forced opaque and the committed page's tags
            // are restored. When idle, this runs after the drag branch above.
            if (data?.pagerScrollState == ViewPager.SCROLL_STATE_SETTLING || data?.pagerScrollState == ViewPager.SCROLL_STATE_IDLE) {
                topLeftMediaContainer.setAlpha(1f)
                updateTopTags(false, data?.currentSelectedPage)
            }
        }

        override fun onPageScrollStateChanged( state: Int) {
            // Stored on the data object so onPageScrolled can tell a user drag from a settle.
            data?.pagerScrollState = state
        }

        override fun onPageSelected(position: Int) {

            // Commits the page: nextSelectedPage matches it again and the backward-drag flag is
            // reset.
            data?.currentSelectedPage = position
            data?.nextSelectedPage = position
            pendingPageSync = false
            data?.let {
                if (!it.isPreloadProcessCompleted) {
                    // Preloading is scheduled 700 later on the main thread only until the data
                    // reports the preload process as completed.
                    mainHandler.postDelayed(PreloadRunnable(position, this@ResCardCarouselType14View, 3), 700)
                }
            }
            applyTopLeftAlpha(0f)
            // Passes true so the tag container is re-laid out after the committed page changes.
            updateTopTags(true, position)
            // The label records whether the carousel was auto-scrolling at the moment of
            // selection: "auto" if so, otherwise "swipe".
            val isAutoScroll = if (data?.carouselData?.shouldAutoScroll == true) true else false
            val swipeParam = if (isAutoScroll) "auto" else "swipe"
            data?.let {
                // The position is wrapped before lookup, so positions past the list size map back
                // onto it. A missing item yields null, while an item of another type would fail
                // the cast with ClassCastException.
                val pos = wrapIndex(position)
                var item: BaseTrackingData? =
                    it.mediaCarousel?.let { list -> ListUtils2.getItemAt(pos, list) } as MediaSnippetType1Data?
                if (item != null && !item.isTracked) {
                    val trackingDataList: List<TrackingData>? = item.trackingDataList
                    if (trackingDataList != null){
                        // Only the first entry for that table is edited. Its payload must parse as
                        // JSON with a metadata object; for example, {"metadata":{}} becomes
                        // {"metadata":{"swipe":"swipe"}}. A parse failure or missing key is
                        // logged, and the payload is left unchanged.
                        val log: TrackingData? = trackingDataList.firstOrNull { it.tableName == "zsearch_events_log" }
                        log?.let {
                            try {
                                val payload = it.commonPayload
                                if (payload != null && payload.length > 0) {
                                    val json = JSONObject(payload)
                                    val metaData = json.getJSONObject("metadata")
                                    metaData.put("swipe", swipeParam)
                                    it.commonPayload = json.toString()
                                }
                            } catch (e: Exception) {
                                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                            }
                        }
                    }
                    // The event is sent even when the payload edit failed, and only then is the
                    // item marked as tracked.
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(item)
                    item.isTracked = true
                }
            }
        }

    }

    /**
     * Ignores requests more than one page away from the committed page; for example, with page 3
     * committed, a request for page 1 returns without changes. Otherwise it shows the wrapped
     * item's topRightContainer texts in the tag container, or hides the container when the item
     * has none.
     */
    private fun updateTopTags(isMediaChanged: Boolean, currentSelectedPage: Int?) {
        var currentPage =  currentSelectedPage ?: 0
        val selectedPage = data?.currentSelectedPage ?: 0
        if (kotlin.math.abs(currentPage - selectedPage) > 1) return
        var topTags: MediaSnippetType1Data? =
            data?.mediaCarousel?.let { ListUtils2.getItemAt(wrapIndex(currentPage), it) } as MediaSnippetType1Data?
        if (topTags != null) {
            topLeftMediaContainer.setVisibility(View.VISIBLE)
            topTags.topRightContainer?.let {
                topTagContainer.setVisibility(View.VISIBLE)
                val titleZData: ZTextData? = ZTextData.Companion.create(
                    type = 11,
                    textData = it.titleData,
                    textColorId = R.color.sushi_grey_050,
                    maxLines = it.titleData?.maxLines ?: 1,
                    ellipsize = TextUtils.TruncateAt.END
                )
                val rightTitleZData: ZTextData? = ZTextData.Companion.create(
                    type = 11,
                    textData = it.rightTitleData,
                    textColorId = R.color.sushi_grey_050,
                    maxLines = it.rightTitleData?.maxLines ?: 1
                )

                val subTitleZData: ZTextData? = ZTextData.Companion.create(
                    type = 1,
                    textData = it.subtitleData,
                    textColorId = R.color.sushi_grey_050,
                    maxLines = it.subtitleData?.maxLines ?: 1
                )
                val topTagContainerRadius =
                    ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_mini, context).toFloat()
                // Colour fallback chain: the item's bgColor, else black 500 at alpha 0.3, else a
                // resource colour. The border uses borderColor, else white 500 at 0.8, else grey
                // 500. All eight radii are equal, so every corner is rounded alike.
                ViewUtils2.setRoundedBorder(
                    topTagContainer,
                    ViewUtils2.colorFromData(getContext(), it.bgColor) ?: ViewUtils2.colorFromDataOrDefault(
                        getContext(),
                        ColorData("black", "500", alpha = 0.3)
                    ) ?: ContextCompat.getColor(getContext(), R.color.color_transluecent_icon_background
                    ),
                    floatArrayOf(
                        topTagContainerRadius, topTagContainerRadius,
                        topTagContainerRadius, topTagContainerRadius,
                        topTagContainerRadius, topTagContainerRadius,
                        topTagContainerRadius, topTagContainerRadius
                    ),
                    ViewUtils2.colorFromData(getContext(), it.borderColor) ?: ViewUtils2.colorFromDataOrDefault(
                        getContext(),
                        ColorData("white", "500", alpha = 0.8)
                    ) ?: ContextCompat.getColor(getContext(), R.color.sushi_grey_500),
                    ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_pico, getContext())
                )
                topTagContainer.setPadding(
                    ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_mini, getContext()), ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_micro, getContext()),
                    ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_mini, getContext()), ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_micro, getContext())
                )

                ZStaticTextView.setTextData(
                    topLeftContainerTitle,
                    titleZData
                )

                ZStaticTextView.setTextData(
                    topLeftContainerRightTitle,
                    rightTitleZData
                )

                ZStaticTextView.setTextData(
                    topLeftContainerSubtitle,
                    subTitleZData
                )
            } ?: run {
                topTagContainer.setVisibility(View.GONE)
            }
        }
        // A null or empty carousel hides both containers, even if they were shown for a previous
        // binding.
        if (data?.mediaCarousel.isNullOrEmpty()) {
            topLeftMediaContainer.setVisibility(View.GONE)
            topTagContainer.setVisibility(View.GONE)
        }
        if (isMediaChanged){
            topTagContainer.requestLayout()
        }
    }

    /**
     * The isInitialized check prevents an UninitializedPropertyAccessException when the carousel
     * views were never bound.
     */
    override fun onAttachToWindow() {
        toggleAutoScroll(true)
        if (this::media.isInitialized) {
            media.setOnPageChangeListener(pageChangeListener)
        }
    }

    /**
     * Stops auto-scroll and detaches the listener, so a detached card no longer changes pages or
     * sends tracking events.
     */
    override fun onDetachFromWindow() {
        onDetachedFromWindow()
        toggleAutoScroll(false)
        if (this::media.isInitialized) {
            (media.viewPager)?.removeOnPageChangeListener(pageChangeListener)
        }
    }

    /**
     * When branches are checked in order, so 0.2 falls in the first band. Offsets of 0–0.2 and
     * 0.85–1 are fully opaque. Between 0.45 and 0.6 no branch matches, so the alpha keeps its last
     * value.
     */
    private fun applyTopLeftAlpha(positionOffset: Float) {
        // Fades the top-left container out and back in while a page is being scrolled
        val hiddenAlpha = mapRange(positionOffset, 0.2f, 0.45f, 0.2f, 1.0f)
        val topCategoryAlpha = mapRange(positionOffset, 0.6f, 0.85f, 0.0f, 0.85f)

        when {
            positionOffset in 0.2f..0.45f -> {
                topLeftMediaContainer.setAlpha(1 - hiddenAlpha)
            }
            positionOffset in 0.6f..0.85f -> {
               topLeftMediaContainer.setAlpha(topCategoryAlpha)
            }
            positionOffset in 0.0f..0.2f -> {
                topLeftMediaContainer.setAlpha(1f)
            }
            positionOffset in 0.85f..1.0f -> {
                topLeftMediaContainer.setAlpha(1f)
            }
        }
    }


    /**
     * Sends the current media item's clickAction only for image clicks with an item at
     * normalisedCurrentIndex; otherwise it sends null, always alongside secondaryClickAction.
     */
    fun notifyRestaurantClick(isImageClick: Boolean) {
        val mediaModel = data?.mediaCarousel?.let { ListUtils2.getItemAt(normalisedCurrentIndex, it) } as MediaSnippetType1Data?
        interaction?.onRestaurantClick(data, if (isImageClick && mediaModel != null) mediaModel.clickAction else null, data?.secondaryClickAction)
    }

    /**
     * Does nothing unless enableScrolling is true, or when the flag already equals the request. On
     * a change it restarts the timer, so setUpAutoScroll sees the updated flag.
     */
    fun toggleAutoScroll(shouldScroll: Boolean) {
        if (data?.enableScrolling == true) {
            val isCurrentScrolling = data?.carouselData?.shouldAutoScroll != shouldScroll
            if (isCurrentScrolling) {
                data?.carouselData?.shouldAutoScroll = shouldScroll
                media.killTimer()
                media.setUpAutoScroll()
            }
        }
    }

    /**
     * The field is assigned before the null check, so binding null clears the stored data but
     * leaves the views unchanged.
     */
    override fun setData(data: ZV2ResCardCarouselData14?) {
        this.data = data
        data ?: return
        setBaseData(data)
        if (data.mediaCarousel != null && !data.mediaCarousel.isNullOrEmpty()) {
            imageView.setVisibility(View.GONE)
            // On an already inflated stub, setVisibility is forwarded to the inflated container,
            // so this shows or hides the carousel area.
            mediaContainerViewStub.setVisibility(View.VISIBLE)
            media.setVisibility(View.VISIBLE)
            media.setInteraction(WeakReference(
                CarouselEventHandler(
                    this
                )
            ))
            // The saved page is copied into carouselData before media.setData, and the pager
            // starts at the wrapped index.
            data.carouselData?.currentSelectedPage = data.currentSelectedPage
            media.setCurrentPageValue(normalisedCurrentIndex)
            media.setOnPageChangeListener(pageChangeListener)
            media.setData(data.carouselData)
        } else {
            mediaContainerViewStub.setVisibility(View.GONE)
            data.imageData?.let {
                ViewUtils2.setImageData(imageView, it, 2f)
            }
        }
        // Runs in both modes, so it needs viewPager to have been assigned in bindViews even when
        // only the image is shown.
        viewPager.setCurrentItem(normalisedCurrentIndex, true)
        updateTopTags(false, data.currentSelectedPage)
        // Inactive cards get AlphaPageTransformer(0f), and everything else, including a null
        // isInActive, gets AlphaPageTransformer(1f).
        if (data.isInActive == true) {
            media.viewPager?.setPageTransformer(false,
            AlphaPageTransformer(0f)
            )
        } else {
            media.viewPager?.setPageTransformer(false,
            AlphaPageTransformer(1f)
            )
        }
    }

    companion object {
        const val DEFAULT_PAGE: Int = 0
    }
}
