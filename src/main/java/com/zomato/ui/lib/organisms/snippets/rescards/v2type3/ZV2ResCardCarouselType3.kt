/*
 * A card view that shows either a single static image or a swipeable media carousel, and drives a
 * fading top-left overlay and per-item tracking from ViewPager page events. onChildAdded must run
 * before setData, because it resolves the lateinit views that setData and setMediaCarouselData
 * use. setData stores the data and lets setMediaCarouselData choose between image and carousel,
 * then jumps the pager to the wrapped current page. The page-change listener writes
 * currentSelectedPage, nextSelectedPage and pagerScrollState back into that same data object and
 * calls updateMediaCarousel as the visible page passes its midpoint. Attach and detach hooks start
 * or stop auto-scroll and add or remove the listener, and detach also clears deferred work posted
 * on a main-thread handler.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import com.zomato.ui.lib.organisms.snippets.helper.mapRange
import android.animation.AnimatorInflater
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.chatwindow.DeferredLayoutTask
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.ApiRequestPayload
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.molecules.AnimationPauserListener
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.AlphaPageTransformer
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.ResBottomContainerContract
import java.lang.ref.WeakReference
import org.json.JSONObject

class ZV2ResCardCarouselType3 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : V2Type3ResCardView(ctx, attrs, defStyleAttr), DataHolder<ZV2ResCardCarouselData3>, ViewRenderer {

    private lateinit var image: ZRoundedImageView
    private lateinit var mediaContainerViewStub: ViewStub
    private lateinit var mediaContainerView: FrameLayout
    private lateinit var leftSwipeButton: ZIconFontTextView
    private lateinit var rightSwipeButton: ZIconFontTextView
    /**
     * Bound data for the card, reached directly or through currentCarouselData; the page listener
     * changes its paging fields in place.
     */
    var carouselData: ZV2ResCardCarouselData3? = null
    private lateinit var media: CarouselGalleryView
    private lateinit var viewPager: EnhancedViewPager
    /**
     * Set once a backward drag first falls below the midpoint, and reset in onPageSelected; it
     * decides which base index the backward branch of onPageScrolled uses.
     */
    var reversedScroll = false
    /**
     * Main-thread handler for DeferredLayoutTask posts; onDetachedFromWindow drops everything
     * still pending on it.
     */
    private val handler = Handler(Looper.getMainLooper())


    /**
     * Wraps the stored page by the carousel size, e.g. page 7 with 5 items gives 2; a null list
     * divides by 1 and gives 0, and a null data object or page also gives 0.
     */
    val normalisedCurrentIndex: Int
        get() = carouselData?.let { data ->
            data.currentSelectedPage?.let { it % (data.mediaCarousel?.size ?: 1) }
        } ?: 0

    private val pageChangeListener =
        object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                offset: Float,
                offsetPixels: Int,
            ) {
                // Only drag-driven frames move the overlay and the next-page guess; frames while
                // settling are skipped here.
                if (currentCarouselData?.pagerScrollState != ViewPager.SCROLL_STATE_SETTLING) {
                    updateMediaAlpha(offset)
                    val currentSelectedPosition =
                        currentCarouselData?.currentSelectedPage ?: 0
                    // ViewPager reports the left-hand page as position, so a match with the
                    // current page means a forward drag; past half the next page becomes the
                    // target, e.g. current 3 at offset 0.6 targets 4.
                    if (position == currentSelectedPosition) {
                        if (offset > 0.5) {
                            // The inequality checks stop updateMediaCarousel from firing on every
                            // frame; it runs only when the target page changes.
                            if (currentCarouselData?.nextSelectedPage != position + 1) {
                                currentCarouselData?.nextSelectedPage = position + 1
                                updateMediaCarousel(
                                    false,
                                    currentCarouselData?.nextSelectedPage,
                                )
                            }

                        } else {
                            if (currentCarouselData?.nextSelectedPage != position) {
                                currentCarouselData?.nextSelectedPage = position
                                updateMediaCarousel(
                                    false,
                                    currentCarouselData?.nextSelectedPage,
                                )
                            }

                        }
                    } else {
                        // A position other than the current page means the pager is moving
                        // backward; before reversedScroll is set the base index is the last
                        // target, afterwards it is the reported position.
                        val posmodified = if (reversedScroll) {
                            position
                        } else {
                            currentCarouselData?.nextSelectedPage ?: 0
                        }

                        // With offset under half the left page dominates: e.g. current 3, position
                        // 2, target 3, offset 0.4 first sets the target to 2 and marks
                        // reversedScroll.
                        if (offset < 0.5) {
                            if (currentCarouselData?.nextSelectedPage != posmodified - 1) {
                                currentCarouselData?.nextSelectedPage = posmodified - 1
                                updateMediaCarousel(
                                    false,
                                    currentCarouselData?.nextSelectedPage,
                                )
                                reversedScroll = true
                            }

                        } else {
                            if (currentCarouselData?.nextSelectedPage != posmodified) {
                                currentCarouselData?.nextSelectedPage = posmodified
                                updateMediaCarousel(
                                    false,
                                    currentCarouselData?.nextSelectedPage,
                                )
                            } else {
                                updateMediaCarousel(
                                    false,
                                    currentCarouselData?.currentSelectedPage,
                                )
                            }

                        }
                    }
                }


                // Runs after the drag logic on every frame: once settling or idle, the overlay is
                // fully opaque again and the carousel shows the committed page.
                if (currentCarouselData?.pagerScrollState == androidx.viewpager.widget.ViewPager.SCROLL_STATE_SETTLING ||
                    currentCarouselData?.pagerScrollState == androidx.viewpager.widget.ViewPager.SCROLL_STATE_IDLE
                ) {
                    topLeftMediaContainer.alpha = 1f
                    updateMediaCarousel(
                        false,
                        currentCarouselData?.currentSelectedPage,
                    )
                }
            }

            // Stored here so onPageScrolled can tell drag frames from settling ones.
            override fun onPageScrollStateChanged(state: Int) {
                currentCarouselData?.pagerScrollState = state
            }

            override fun onPageSelected(position: Int) {
                // Both indices start equal on each selection, so the next drag is judged from the
                // new page.
                currentCarouselData?.currentSelectedPage = position
                currentCarouselData?.nextSelectedPage = position
                reversedScroll = false
                // Only while preloading is incomplete is a DeferredLayoutTask posted, 700 ms
                // later, for the selected page.
                if (currentCarouselData?.isPreloadProcessCompleted == false) {
                    handler.postDelayed(DeferredLayoutTask(position, 2, this@ZV2ResCardCarouselType3), 700)
                }
                updateMediaAlpha(
                    0f,
                )
                updateMediaCarousel(true, position)
                hideSwipeButtons()

                // page Tracking
                val swipeType = swipeType
                val nCurrentIndex = wrapPosition(position)
                val mediaCarouselData = carouselData?.mediaCarousel?.let { mediaCarousel ->
                    ListUtils2.getItemAtOrNull(nCurrentIndex, mediaCarousel)
                }

                // Each media item fires its tracking event once; isTracked is set after the call
                // so later selections skip it.
                if (mediaCarouselData != null && mediaCarouselData.isTracked.not()) {
                    try {
                        // Only the entry with this table name and a non-empty payload is
                        // rewritten; the payload is parsed, its metadata object gains the swipe
                        // key, and it is written back as a string.
                        mediaCarouselData.trackingDataList?.find { it.tableName == "zsearch_events_log" }
                            ?.takeIf { (it.commonPayload?.length ?: 0) > 0 }
                            ?.let { zSearchTrackingData ->
                                val zSearchPayloadJson = JSONObject(zSearchTrackingData.commonPayload!!)
                                // getJSONObject throws when metadata is absent; the catch logs it
                                // and the event below is still sent with the payload unchanged.
                                zSearchPayloadJson.getJSONObject("metadata").apply {
                                    swipeType?.let { put("swipe", it) }
                                }
                                zSearchTrackingData.commonPayload = zSearchPayloadJson.toString()
                            }
                    } catch (e: Exception) {
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                    }

                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(
                        mediaCarouselData,
                    )
                    mediaCarouselData.isTracked = true
                }

            }
        }
    var currentCarouselData: ZV2ResCardCarouselData3?
        get() = carouselData
        set(value) {
            carouselData = value
        }
    override val animationPauserListener: AnimationPauserListener?
        get() = super.animationPauserListener

    override fun getLayoutId(): Int = R.layout.layout_v2_res_cart_type_3

    val windowAwareVHImpl: ViewRenderer
        get() = helper.viewSwitcherVH.getViewRenderer()

    // Fades the top-left container out and back in as the page scroll offset progresses.
    private fun updateMediaAlpha(offset: Float) {
        // Both values are computed for every offset, but only the branch below that matches the
        // offset uses one of them.
        val fadeOutProgress = mapRange(offset, 0.2f, 0.45f, 0.2f, 1f)
        val fadeInAlpha = mapRange(offset, 0.6f, 0.85f, 0f, 0.85f)
        // Offsets between 0.45 and 0.6 match no branch, so the alpha keeps its last value; at the
        // shared bounds 0.2 and 0.85 the earlier branch wins.
        when (offset) {
            in 0.2f..0.45f -> topLeftMediaContainer.alpha = 1 - fadeOutProgress
            in 0.6f..0.85f -> topLeftMediaContainer.alpha = fadeInAlpha
            in 0f..0.2f -> topLeftMediaContainer.alpha = 1f
            in 0.85f..1f -> topLeftMediaContainer.alpha = 1f
        }
    }

    private fun setMediaCarouselData(data: ZV2ResCardCarouselData3?) {
        // The carousel is used when any item is a video or carries a non-empty image URL;
        // otherwise the static image is shown.
        val isVideoEntryExists = data?.mediaCarousel?.any {
            it?.mediaContent?.type == "video" ||
                (it?.mediaContent?.mediaData as? ImageData)?.url.isNullOrEmpty() == false
        } ?: false

        if (isVideoEntryExists.not()) {
            mediaContainerViewStub.visibility = View.GONE
            // Without carousel content the stub is hidden and the image is bound at a 1.65 aspect
            // ratio.
            data?.imageData?.let { ViewUtils2.setImageDataWithAspectRatio(image, it, 1.65f) }
            return
        } else {
            image.visibility = View.GONE
            mediaContainerViewStub.visibility = View.VISIBLE
            media.visibility = View.VISIBLE
        }

        media.setInteraction(WeakReference(CarouselInteractionListener(this)))
        media.setDotsIndicatorVisibility(View.GONE)
        media.contentDescription = carouselData?.contentDescription?.accessibilityTextToRead

        // Copies the outer page index into the gallery's own data so the gallery opens on the same
        // page.
        carouselData?.carouselData?.currentSelectedPage = carouselData?.currentSelectedPage
        media.setCurrentPageValue(normalisedCurrentIndex)
        // handle listeners
        if (accessibilityManager?.isEnabled == true) {
            carouselData?.carouselData?.shouldAutoScroll = false
            carouselData?.enableScrolling = false
            viewPager.contentDescription = carouselData?.contentDescription?.accessibilityTextToRead
        } else {
            media.setOnPageChangeListener(pageChangeListener)
        }
        media.setData(data = carouselData?.carouselData)
    }

    /**
     * Inflates the stub at once, so the carousel views exist even for cards that later show only
     * the static image.
     */
    override fun onChildAdded(view: View) {
        super.onChildAdded(view)
        image = findViewById(R.id.image)
        mediaContainerViewStub = findViewById(R.id.media_container_view_stub)
        val inflatedView = mediaContainerViewStub.inflate()
        // media, the swipe buttons and viewPager are assigned only when the stub inflates to a
        // FrameLayout.
        if (inflatedView is FrameLayout) {
            mediaContainerView = inflatedView
            media = mediaContainerView.findViewById(R.id.media)
            ViewUtils2.applyRoundedCorners(context.resources.getDimension(R.dimen.dimen_20), 0, mediaContainerView)
            leftSwipeButton = mediaContainerView.findViewById(R.id.left_swipe_button)
            rightSwipeButton = mediaContainerView.findViewById(R.id.right_swipe_button)
            viewPager = media.findViewById(R.id.viewPager)
            ViewUtils2.applyRoundedCorners(ViewUtils2.getDimension(R.dimen.dimen_20, context), 0, mediaContainerViewStub)
        }
        ViewUtils2.applyRoundedCorners(ViewUtils2.getDimension(R.dimen.dimen_20, context), 0, image)
        ViewUtils2.applyRoundedCorners(ViewUtils2.getDimension(R.dimen.dimen_20, context), 0, media)
        media.setDotsIndicatorVisibility(View.GONE)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    override fun handlePayload(payload: ApiRequestPayload) {
        super.handlePayload(payload)
        // Auto-scroll is paused while a request is in flight and resumed once it ends.
        updateAutoScroll(payload.isRequestOngoing.not())
    }

    fun updateAutoScroll(scroll: Boolean) {
        // Does nothing unless scrolling is enabled and the flag really changes; a null
        // enableScrolling counts as disabled.
        if (carouselData?.enableScrolling == true &&
            carouselData?.carouselData?.shouldAutoScroll != scroll
        ) {
            carouselData?.carouselData?.shouldAutoScroll = scroll
            // The timer is killed and set up again so the gallery picks up the new flag.
            media.killTimer()
            media.setUpAutoScroll()
        }
    }

    override fun onAttachToWindow() {
        // Skips the work until onChildAdded has assigned media.
        if (::media.isInitialized) {
            updateAutoScroll(true)
            media.setOnPageChangeListener(pageChangeListener)
        }
    }

    override fun onDetachFromWindow() {
        super.onDetachedFromWindow()
        if (::media.isInitialized) {
            updateAutoScroll(false)
            media.viewPager?.removeOnPageChangeListener(pageChangeListener)
        }

    }

    override fun onDetachedFromWindow() {
        // Pending deferred layout tasks are dropped so none runs against a detached view.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    private val swipeType: String?
    get() {
        var result = when {
            carouselData?.carouselData?.shouldAutoScroll == true -> "auto"
            media.getIsScrollCancelledByTouch() -> "swipe"
            else -> null
        }
        return result
    }

    fun hideSwipeButtons() {
        leftSwipeButton.visibility = View.GONE
        rightSwipeButton.visibility = View.GONE
    }

    override fun setData(data: ZV2ResCardCarouselData3?) {
        carouselData = data
        // Null data clears the field but leaves the views showing what they had.
        data ?: return
        setBaseData(data)

        // enableScrolling defaults to true only when the data left it unset; an explicit false is
        // kept.
        if (carouselData?.enableScrolling == null) {
            carouselData?.enableScrolling = true
        }

        this.setMediaCarouselData(data)
        // Jumps without animation to the wrapped index, keeping the pager in step with the stored
        // page.
        viewPager.setCurrentItem(normalisedCurrentIndex, false)
        hideSwipeButtons()

        val aspectRatio = (carouselData?.imageData?.aspectRatio ?: 1.65f)
        image.setAspectRatio(
            aspectRatio
        )

        // Inactive cards get AlphaPageTransformer(0f), active ones AlphaPageTransformer(1f).
        if (carouselData?.isInActive == true) media.viewPager?.setPageTransformer(false, AlphaPageTransformer(0f))
        else media.viewPager?.setPageTransformer(false, AlphaPageTransformer(1f))
    }
}
