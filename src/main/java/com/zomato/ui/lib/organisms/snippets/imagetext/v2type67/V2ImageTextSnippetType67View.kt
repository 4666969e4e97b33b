/*
 * Renders a snippet whose main area is a vertically paging ZViewPagerV2 of
 * V2ImageTextSnippetType68Data items, framed by a title, subtitle, rating, top-left images and a
 * right-side panel holding a tag container, a top-right tag and a toggle lottie. setData stores
 * the snippet data, configures the pager and then fills each section. The right panel and the tag
 * follow the pager through a page-change callback that previews the page being dragged toward and
 * settles on the selected one. currentPosition, nextPosition and pagerScrollState live on the
 * shared snippet data object, which the callback, updatePosition and setTopRightTag all read and
 * write. A touch interceptor on the pager turns short taps into clicks sent to the listener, keeps
 * the parent from taking vertical swipes, and switches auto-scroll off after a tap or a vertical
 * drag.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type67

import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.lib.organisms.snippets.helper.mapRange
import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.MultiActionRunnable
import com.zomato.sushilib.utils.theme.getThemeColor
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimenPx
import com.zomato.ui.atomiclib.utils.getRoundedDrawable
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setStrokedBackground
import com.zomato.ui.atomiclib.utils.setZImageData
import com.zomato.ui.atomiclib.utils.updateMargins
import com.zomato.ui.atomiclib.utils.setMarginsWithDimens
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.viewpager2.SwipeDirection
import com.zomato.ui.lib.organisms.snippets.viewpager2.SwipeDirection.Companion.isInRange
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.organisms.snippets.viewpager2.indicator.ViewPager2OverflowIndicator
import com.zomato.ui.lib.utils.setAspectRatioSize
import com.zomato.zimageloader.ZImageLoader
import java.lang.ref.WeakReference
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.max

/**
 * A custom view for displaying a snippet of image and text information in version 2, type 67.
 *
 * @param ctx The context in which the view is created.
 * @param attrs The attribute set for the view.
 * @param defStyleAttr The default style attribute for the view.
 * @param listener The listener for handling interactions with the snippet.
 */
class V2ImageTextSnippetType67View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val listener: V2ImageTextSnippetType67Listener? = null
) : ShimmerInflateLayout(ctx, attrs, defStyleAttr), DataHolder<V2ImageTextSnippetType67Data> {

    /**
     * These lateinit views are assigned in onChildAdded, so any setter that touches them must only
     * run after the layout has been added.
     */
    private lateinit var ratingSnippet: RatingSnippetItem
    private lateinit var subtitle1: ZStaticTextView
    private lateinit var title: ZStaticTextView
    private lateinit var topRightTag: ZTag
    private lateinit var topLeftImage: ZRoundedImageView

    // Right panel views
    private lateinit var outerRightActionContainer: View
    /**
     * Wraps the toggle area; onChildAdded gives it a white fill with a white stroke.
     */
    private lateinit var rightActionContainer: FrameLayout    // container having white bg and stroke
    private lateinit var rightContainer: FrameLayout
    private lateinit var topTagContainer: LinearLayout
    private lateinit var topRightContainerTitle: ZStaticTextView
    private lateinit var topRightContainerSubtitle: ZStaticTextView
    private lateinit var topRightLottie: ZLottieAnimationView
    /**
     * Held so the previous listener can be removed before a new one is added, which keeps only one
     * listener on the lottie across rebinds.
     */
    private var topRightLottieListener: TopRightLottieListener? = null
    /**
     * Aspect ratio of the first pager image. It is a field, so when a later bind finds no image
     * ratio, the value from the earlier bind is kept.
     */
    private var pagerAspectRatio: Float? = null

    // ZViewPager and its data holders
    private var snippetData: V2ImageTextSnippetType67Data? = null
    /**
     * The pager config shared with ZViewPagerV2. The interceptor flips its enableAutoScroll flag,
     * and updatePosition reads its items list for the toggle button.
     */
    private var viewPagerData: ZViewPagerV2Data? = null
    private var itemList: List<UniversalRvData> = emptyList()
    /**
     * Nullable because the layout lookup may not find it; every use goes through a safe call.
     */
    private var viewPager: ZViewPagerV2? = null
    /**
     * Down-point and latest up/move/cancel point of the current gesture, as (x, y) pairs in view
     * pixels.
     */
    private var touchStart: Pair<Float, Float>
    private var touchEnd: Pair<Float, Float>
    /**
     * Raw action of the last event seen by setCoordinates. It is used to accept a tap only on
     * ACTION_UP.
     */
    private var lastTouchAction: Int = 0

    // Common
    private val imageAspectRatio = 1.671F
    /**
     * Double the system touch slop. Movement within this many pixels still counts as a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop * 2
    /**
     * Corner radius passed to setAspectRatioSize for the top-left images.
     */
    private val cornerRadius = 2.5F

    private val microSpacing = getDimenPx(R.dimen.sushi_spacing_micro, context)
    private val size28 = getDimenPx(R.dimen.size_28, context)
    private val miniSpacing = getDimenPx(R.dimen.sushi_spacing_mini, context)
    private val strokeWidth = getDimenPx(R.dimen.dimen_point_five, context)
    private val whiteColor = ContextCompat.getColor(context, R.color.sushi_white)
    private val themeColor = getThemeColor(R.attr.themeColor500, context)
    private val transparentColor = ContextCompat.getColor(context, R.color.color_transparent)

    private val grey050Color = ContextCompat.getColor(context, R.color.sushi_grey_050)
    private val grey300Color = ContextCompat.getColor(context, R.color.sushi_grey_300)

    /**
     * Width left for the pager: the screen width less four mini spacings, two micro spacings and
     * two 28-size dimens. setViewPager divides it by the aspect ratio to get the pager height.
     */
    private val availableWidth = getScreenWidth(context) - (4 * miniSpacing) - (2 * microSpacing) - (2 * size28)

    private lateinit var dotsIndicator: ViewPager2OverflowIndicator
    /**
     * True once a backward drag has crossed the halfway point. onPageSelected resets it to false.
     */
    private var isReversePaging: Boolean = false

    /**
     * Both points start at the origin, so the first gesture measures from (0, 0) until ACTION_DOWN
     * records a start.
     */
    init {
        touchEnd = Pair(0.toFloat(), 0.toFloat())
        touchStart = touchEnd
    }

    override fun getLayoutId(): Int = R.layout.layout_image_text_v2_type67

    /**
     * Placeholder shown while loading: a full-width view, size_100 tall, with a rounded grey_100
     * background.
     */
    override fun getShimmerView(): View {

        val view = View(context)
        val height = view.context.resources.getDimensionPixelOffset(R.dimen.size_100)

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )

        view.layoutParams = params
        view.id = R.id.ghost_view
        view.background = getRoundedDrawable(
            ContextCompat.getColor(
                view.context, R.color.sushi_grey_100
            ),
            view.context.resources.getDimension(R.dimen.sushi_spacing_extra)
        )

        return view
    }

    /**
     * Binds all view references once the inflated layout is added, sets fixed styling and
     * visibility, and installs the pager's touch interceptor.
     */
    override fun onChildAdded(view: View) {
        super.onChildAdded(view)

        outerRightActionContainer = findViewById(R.id.outer_right_action_container)
        ratingSnippet = findViewById(R.id.ratingSnippet)
        subtitle1 = findViewById(R.id.subtitle1)
        title = findViewById(R.id.title)
        val lottieAnimationView = outerRightActionContainer
            .findViewById<View>(R.id.lottieAnimationView) as ZLottieAnimationView
        topLeftImage = findViewById(R.id.top_left_image)
        // Gives the whole snippet a state-driven scale animation from R.animator.scale_animator.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context, R.animator.scale_animator
        )
        viewPager = findViewById(R.id.viewPager)
        dotsIndicator = findViewById(R.id.dotsRightIndicator)
        topRightTag = findViewById(R.id.top_right_tag)

        // Top left containers
        topLeftImage1 = findViewById(R.id.topImage1)
        topLeftImage2 = findViewById(R.id.topImage2)
        topLeftImageContainer = findViewById(R.id.topLeftImageContainer)

        // Right container
        rightActionContainer = outerRightActionContainer.findViewById(R.id.rightActionContainer)
        val rightToggleButton =
            outerRightActionContainer.findViewById<View>(R.id.rightAction) as ZButton
        rightContainer = outerRightActionContainer.findViewById(R.id.rightContainer)

        topTagContainer = outerRightActionContainer.findViewById(R.id.top_tag_container)

        topRightContainerTitle = outerRightActionContainer.findViewById(R.id.top_tag_container_title)

        topRightContainerSubtitle =
            outerRightActionContainer.findViewById(R.id.top_tag_container_subtitle)

        // Stroke width comes from the small stroke dimen; the fill and the stroke are both white.
        rightActionContainer.setStrokedBackground(
            whiteColor,
            strokeColor = whiteColor,
            strokeWidth = resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
        )

        topRightLottie = findViewById(R.id.top_right_lottie)

        // Horizontal padding only, so the tag-container text stays inset from the rounded edges.
        topRightContainerTitle.setPadding(microSpacing, 0, microSpacing, 0)
        topRightContainerSubtitle.setPadding(microSpacing, 0, microSpacing, 0)

        rightContainer.setMarginsWithDimens(endSpacingId = R.dimen.dimen_14)
        // Starts with the tag container and the right container hidden; updatePosition shows the
        // tag container when a page has a topRightContainer.
        topTagContainer.visibility = View.GONE
        rightContainer.visibility = View.GONE
        outerRightActionContainer.visibility = View.VISIBLE

        // Clips the pager to 16 dp rounded corners. setViewPager clips again only when the data
        // asks for a different radius.
        ViewUtils2.setRoundedCornerClip(dpToPx(16), 0, viewPager)

        // Keeps one page on each side alive, allows nested scrolling and removes any page
        // transformer, so pages slide without extra effects.
        viewPager?.let { pager ->
            pager.setOffScreenPageLimit(1)
            pager.setNestedScrolling(true)
            pager.viewPager2?.setPageTransformer(null)

            // setting onInterceptTouchEvent of ZViewPagerV2
            pager.setOnInterceptTouchEvent(object : ZViewPagerV2.TouchInterceptor {
                // Runs for every touch event the pager sees. It classifies the gesture, decides
                // whether the parent may intercept, handles taps and may turn auto-scroll off.
                override fun interceptTouch(event: MotionEvent?) {
                    event ?: return

                    // Must run first, so the angle and distance checks below use this event's
                    // coordinates.
                    setCoordinates(event)

                    // Swipe angle in degrees, in the range [0, 360)
                    val degrees =
                        ((atan2(
                            (touchStart.second - touchEnd.second).toDouble(),
                            (touchEnd.first - touchStart.first).toDouble()
                        ) + PI) * 180 / PI + 180) % 360
                    // Worked example: a pure rightward drag has y difference 0 and positive x, so
                    // atan2 is 0, giving (0 + π)·180/π + 180 = 360, and 360 % 360 = 0, which is
                    // RIGHT. A pure upward drag gives atan2 = π/2, so 270 + 180 = 450, which
                    // becomes 90 and reads as UP.
                    val direction = when {
                        degrees.isInRange(45f, 135f) -> SwipeDirection.UP
                        degrees.isInRange(0f, 45f) || degrees.isInRange(315f,
                            360f
                        ) -> SwipeDirection.RIGHT

                        degrees.isInRange(225f, 315f) -> SwipeDirection.DOWN
                        else -> SwipeDirection.LEFT
                    }

                    // UP and DOWN count as "ignored" here, although they match the pager's
                    // vertical orientation set in setViewPager.
                    val isIgnoredDirection =
                        direction !in listOf(SwipeDirection.LEFT, SwipeDirection.RIGHT)
                    // With more than one item, a vertical swipe asks the parent not to intercept,
                    // so the pager keeps the gesture. Horizontal swipes, or a single item, let the
                    // parent intercept.
                    val swipeRequestParentIntercept =
                        (isIgnoredDirection && (snippetData?.items?.size ?: 0) > 1)
                    pager.parent.requestDisallowInterceptTouchEvent(swipeRequestParentIntercept)

                    // A tap is a gesture whose larger axis movement stays within touchSlop and
                    // whose last event was ACTION_UP. A drag that ends back near its start also
                    // passes.
                    var touchOnSingularPoint =
                        max(abs(touchStart.first - touchEnd.first), abs(touchStart.second - touchEnd.second)) <= touchSlop
                    val isTouchActionUp = (lastTouchAction == MotionEvent.ACTION_UP)
                    touchOnSingularPoint = (touchOnSingularPoint && isTouchActionUp)

                    // Posts a MultiActionRunnable on this view, then reports the current page
                    // item's clickAction to the listener and sends a click to the tracking
                    // provider.
                    if (touchOnSingularPoint) {
                        // Code to handle click of the viewPager
                        post(
                            MultiActionRunnable(
                                this@V2ImageTextSnippetType67View,
                                24
                            )
                        )
                        // The current pager position is normalised into the item range; a
                        // non-Type68 item gives null, and null is then passed to the listener and
                        // tracker.
                        val data = snippetData?.items?.let {
                            getSafely(viewPager?.getCurrentNormalisedPosition() ?: 0, it)
                        } as? V2ImageTextSnippetType68Data

                        listener?.onV2ImageTextSnippetType67Clicked(data?.clickAction)
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(data)
                    }

                    // True when the vertical movement alone exceeds touchSlop; abs(0f) is always
                    // 0, so the horizontal distance plays no part.
                    val swipeInViewPointRegion =
                        max(abs(0f), abs(touchStart.second - touchEnd.second)) > touchSlop
                    var viewPagerDataOrNull = viewPagerData

                    if (viewPagerDataOrNull != null) {
                        // Auto-scroll is switched off for good after a tap or a vertical drag
                        // longer than touchSlop. Setting the flag on the shared pager data keeps
                        // it off after a later setData with the same object.
                        val shouldDisableAutoScroll =
                            ((isIgnoredDirection && swipeInViewPointRegion) || touchOnSingularPoint)
                        viewPagerDataOrNull =
                            if (shouldDisableAutoScroll) viewPagerDataOrNull else null

                        // Runs only when shouldDisableAutoScroll kept the data non-null.
                        viewPagerDataOrNull?.let {
                            viewPager?.apply {
                                it.enableAutoScroll = false
                                stopAutoScroll()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Sets the coordinates for the touch event.
     *
     * @param ev The MotionEvent representing the touch event.
     */
    private fun setCoordinates(ev: MotionEvent) {
        // ACTION_DOWN sets only the start point, so until a move or up arrives, touchEnd still
        // holds the previous gesture's end.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> touchStart = Pair(ev.x, ev.y)
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_CANCEL -> touchEnd = Pair(ev.x, ev.y)
        }
        // Compared with ACTION_UP without masking, so a pointer index in the action bits makes the
        // match fail.
        lastTouchAction = ev.action
    }

    /**
     * Shows the dots only for more than one item. Listeners are detached before attaching to
     * ViewPager2, so rebinding does not stack them, and the pager then syncs its position from
     * viewPagerData.
     */
    private fun setDotsIndicator(data: V2ImageTextSnippetType67Data) {
        data.items?.takeIf { it.size > 1 }?.let {
            dotsIndicator.visibility = View.VISIBLE
            viewPager?.let { pager ->
                val viewPager2 = pager.viewPager2
                if (viewPager2 != null) {
                    dotsIndicator.detachListeners()
                    dotsIndicator.attachToViewPager(viewPager2)
                    pager.syncViewPagerPosition(viewPagerData)
                }
            }
        } ?: run {
            // With zero or one item, the dots are detached from the pager and hidden.
            if (viewPager != null) {
                dotsIndicator.detachListeners()
            }
            dotsIndicator.visibility = View.GONE
        }
    }

    /**
     * Shows the rating row only when the data has rating snippet data; otherwise it is hidden.
     */
    private fun setRating(data: V2ImageTextSnippetType67Data) {
        data.ratingSnippetItemData?.let {
            ratingSnippet.visibility = View.VISIBLE
            ratingSnippet.setRatingData(
                null,
                it
            )
        } ?: run {
            ratingSnippet.visibility = View.GONE
        }
    }

    private lateinit var topLeftImage1: ZRoundedImageView
    private lateinit var topLeftImage2: ZRoundedImageView
    private lateinit var topLeftImageContainer: LinearLayout

    /**
     * Both texts use single-line auto-typing.
     */
    private fun setTitleSubtitle(data: V2ImageTextSnippetType67Data) {
        title.setZTextData(data.zTitleTextData, isSingleLineAutoType = true)
        subtitle1.setZTextData(data.zSubtitleTextData, isSingleLineAutoType = true)
    }

    /**
     * Wraps the ImageData in ZImageData before binding; a null image is passed through to
     * ZImageData.create.
     */
    private fun setTopLeftImage(imageData: ImageData?) {
        topLeftImage.setZImageData(ZImageData.Companion.create(imageData), null)
    }

    /**
     * With no top-left images, the whole column is hidden. With up to two, the two fixed image
     * views are reused. With more, the container is rebuilt with one new view per image.
     */
    private fun setTopLeftImagesContainer(data: V2ImageTextSnippetType67Data) {
        data.topLeftImages?.takeIf { it.isNotEmpty() }?.let {
            topLeftImageContainer.visibility = View.VISIBLE
            if (it.size <= 2) {

                // Both fixed views are sized from the first image's aspect ratio, at the dimen_18
                // size, so the pair lines up.
                topLeftImage1.setAspectRatioSize(
                    getSafely(0, it),
                    cornerRadius,
                    R.dimen.dimen_18
                )

                topLeftImage2.setAspectRatioSize(
                    getSafely(0, it),
                    cornerRadius,
                    R.dimen.dimen_18
                )

                // The second view gets index 1, which is read through getSafely.
                topLeftImage1.setImageData(getSafely(0, it), null)
                topLeftImage2.setImageData(getSafely(1, it), null)

            } else {
                // Above two images, the fixed views are hidden and the container is cleared, so
                // each rebind starts empty before the per-image views are added.
                topLeftImage1.visibility = View.GONE
                topLeftImage2.visibility = View.GONE
                topLeftImageContainer.removeAllViews()
                for (image in it) {
                    val iView = ZRoundedImageView(context)
                    iView.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    iView.setImageData(image, null)
                    iView.setAspectRatioSize(
                        image,
                        cornerRadius,
                        R.dimen.dimen_18
                    )
                    topLeftImageContainer.addView(iView)
                    // The margin is set after addView so the view already has layout params from
                    // its parent; each image gets a micro bottom gap.
                    iView.updateMargins(bottomMargin = microSpacing)
                }
            }

        } ?: run {
            // No top-left images: hide both fixed views and the container.
            topLeftImage1.visibility = View.GONE
            topLeftImage2.visibility = View.GONE
            topLeftImageContainer.visibility = View.GONE
        }

    }

    /**
     * Sets the top right tag based on the provided position.
     *
     * @param pos The pager position whose item provides the top right tag.
     */
    private fun setTopRightTag(pos: Int?) {
        // Normalises the raw pager position into the item list's range; without a pager, it falls
        // back to 0.
        var pagerPosition = viewPager?.getNormalisedPosition(pos ?: 0) ?: 0

        // Skips positions more than one page from currentPosition, or a negative normalised index.
        // Example: with currentPosition 4, a call for 6 returns at once and the tag stays as it
        // was.
        if (abs((pos ?: 0) - (snippetData?.currentPosition ?: 0)) > 1 || pagerPosition < 0) {
            return
        }

        (snippetData?.items?.let { getSafely(pagerPosition, it) } as? V2ImageTextSnippetType68Data)?.let {
            // Top-right tag
            it.tag?.let { tag ->
                topRightTag.visibility = View.VISIBLE
                topRightTag.setTagData(tag)
                // Uses the tag's own colour when it resolves; otherwise the theme colour 500.
                val tagBgColor = context.getColorFromData(tag.tagColorData) ?: themeColor
                // Only the first two and last two corner-radius entries are microSpacing; the
                // middle four are 0.
                topRightTag.setRoundedBackground(
                    bgColor = tagBgColor,
                    cornerRadii = floatArrayOf(
                        microSpacing.toFloat(),
                        microSpacing.toFloat(),
                        0f, 0f, 0f, 0f,
                        microSpacing.toFloat(),
                        microSpacing.toFloat()
                    ),
                    borderColor = transparentColor,
                    strokeWidth = 0
                )
            } ?: run {
                topRightTag.visibility = View.GONE
            }
        } ?: run {
            topRightTag.visibility = View.GONE
        }
    }

    /**
     * Fades the right panel and the top-right tag from the page-scroll offset (0 to 1). Offsets
     * 0–0.2 and 0.85–1 give full alpha; 0.2–0.45 fades out; 0.6–0.85 fades in.
     */
    private fun applyPageScrollAlpha(position: Float) {
        // Alpha configs for the right action container and top right tag
        val alphaStartValue = 0.2F
        val alphaEndValue = 0.45F
        val linearInterpolatedAlpha =
            mapRange(position, alphaStartValue, alphaEndValue, 0.2F, 1.0F)

        val alphaStartValueAfter = 0.6f
        val alphaStartInitialValueAfter = 0f
        val alphaEndValueAfter = 0.85f
        val linearInterpolatedAlphaAfter =
            mapRange(position, alphaStartValueAfter, alphaEndValueAfter, 0.0F, 0.85F)


        // Branch order matters at shared edges: 0.2 falls in the first branch, not the third, and
        // 0.85 falls in the second, not the fourth. Offsets between 0.45 and 0.6 match no branch,
        // so alpha stays at its last value.
        when (position) {
            // RightAction Container pivot
            in alphaStartValue..alphaEndValue -> {
                // Inverting the mapped value makes the panel fade as the drag moves from 0.2
                // toward 0.45.
                val alphaInterpolation = 1 - linearInterpolatedAlpha
                outerRightActionContainer.alpha = alphaInterpolation
                topRightTag.alpha = alphaInterpolation
            }
            // RightAction Container pivot after
            in alphaStartValueAfter..alphaEndValueAfter -> {
                // The mapped value goes straight to alpha, so the panel comes back as the drag
                // goes from 0.6 to 0.85.
                val alphaInterpolation = linearInterpolatedAlphaAfter
                outerRightActionContainer.alpha = alphaInterpolation
                topRightTag.alpha = alphaInterpolation
            }

            in alphaStartInitialValueAfter..alphaStartValue -> {
                // Offsets from 0 up to 0.2 leave the panel fully opaque; onPageSelected passes 0f
                // to land here.
                val alphaInterpolation = 1f
                outerRightActionContainer.alpha = alphaInterpolation
                topRightTag.alpha = alphaInterpolation
            }

            in alphaEndValueAfter..1f -> {
                val alphaInterpolation = 1f
                outerRightActionContainer.alpha = alphaInterpolation
                topRightTag.alpha = alphaInterpolation
            }
        }
    }

    /**
     * Keeps the right panel and the tag in step with the pager. While dragging, they show the page
     * past the halfway point; once settling or idle, they return to the current page; on
     * selection, the new page becomes current.
     */
    private val pageChangeCallbackInstance: ViewPager2.OnPageChangeCallback =
            object : ViewPager2.OnPageChangeCallback() {
                // The state is saved on the snippet data, so onPageScrolled can tell a finger drag
                // from the settle animation.
                override fun onPageScrollStateChanged(state: Int) {
                    // Track the scroll state, onPageScrolled depends on it
                    snippetData?.pagerScrollState = state
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // The preview logic runs only while not settling; a null snippetData also
                    // counts as not settling.
                    if (snippetData?.pagerScrollState != ViewPager2.SCROLL_STATE_SETTLING) {
                        applyPageScrollAlpha(positionOffset)

                        // Checks if the pager slides to a previous or forward position
                        var pos = position
                        // ViewPager2 reports the current page as position while moving forward,
                        // and the page before it while moving backward, so this splits forward
                        // from backward drags.
                        if (pos == (snippetData?.currentPosition ?: 0)) {
                            // Forward drag past halfway: preview the next page. Each update runs
                            // only when nextPosition changes, so repeated scroll events do not
                            // rebind the same page.
                            if (positionOffset > 0.5) { // check if the user moved past 50% scroll
                                if (snippetData?.nextPosition != pos + 1) {
                                    snippetData?.nextPosition = pos + 1
                                    updatePosition(false, snippetData?.nextPosition)
                                    setTopRightTag(snippetData?.nextPosition)
                                }
                            } else { // scrolled less than 50%
                                if (snippetData?.nextPosition != pos) {
                                    snippetData?.nextPosition = pos
                                    updatePosition(false, snippetData?.nextPosition)
                                    setTopRightTag(snippetData?.nextPosition)
                                }
                            }
                        } else {
                            // Worked example, backward from page 5: position is 4, and before the
                            // halfway point pos takes nextPosition 5. At offset 0.7, nextPosition
                            // equals pos, so page 5 stays shown. When the offset drops to 0.4,
                            // nextPosition becomes 4, page 4 is previewed and isReversePaging
                            // turns true.
                            if (!isReversePaging) pos = snippetData?.nextPosition ?: 0

                            when {
                                positionOffset < 0.5 -> { // Backward scroll
                                    if (snippetData?.nextPosition != pos - 1) {
                                        snippetData?.nextPosition = pos - 1
                                        updatePosition(false, snippetData?.nextPosition)
                                        setTopRightTag(snippetData?.nextPosition)

                                        isReversePaging = true
                                    }
                                }

                                // Still on the current side of the halfway point, so the current
                                // page is rebound.
                                snippetData?.nextPosition == pos -> {
                                    updatePosition(false, snippetData?.currentPosition)
                                    setTopRightTag(snippetData?.currentPosition)
                                }

                                else -> {
                                    snippetData?.nextPosition = pos
                                    updatePosition(false, snippetData?.nextPosition)
                                    setTopRightTag(snippetData?.nextPosition)
                                }
                            }
                        }
                    }

                    // When settling or idle, the fade is undone and the views show currentPosition
                    // again, whatever the preview above chose.
                    if (snippetData?.pagerScrollState in listOf(
                            ViewPager2.SCROLL_STATE_SETTLING,
                            ViewPager2.SCROLL_STATE_IDLE
                        )
                    ) {
                        // Reset the alpha and the views to the current position
                        outerRightActionContainer.alpha = 1f
                        topRightTag.alpha = 1f
                        updatePosition(false, snippetData?.currentPosition)
                        setTopRightTag(snippetData?.currentPosition)
                    }
                }

                // Makes the selected page current, tells the listener, preloads the images of the
                // neighbouring pages and rebinds the right panel and the tag with a layout
                // request.
                override fun onPageSelected(position: Int) {
                    // Set before the listener call so the listener sees the new currentPosition in
                    // the data it receives.
                    snippetData?.currentPosition = position
                    listener?.onV2ImageTextSnippetType67PageSelected(position, snippetData)

                    // currentPosition and nextPosition become the same, which ends any preview;
                    // clearing isReversePaging starts the next drag fresh.
                    snippetData?.currentPosition = position
                    snippetData?.nextPosition = position
                    isReversePaging = false

                    // Preload images of the adjacent pages
                    for (i in listOf(position - 1, position + 1)) {
                        // The indexes are normalised through the pager, so the neighbours at the
                        // two ends of the list are still found. Only image media from Type68 items
                        // is preloaded, with FIT_CENTER.
                        var index = i
                        viewPager?.let { pager ->
                            index = pager.getNormalisedPosition(i)
                        }

                        (snippetData?.items?.let { getSafely(index, it) } as? V2ImageTextSnippetType68Data)
                            ?.let { snippetItem ->
                                (snippetItem.mediaContent?.mediaData as? ImageData)?.let { media ->
                                    ZImageLoader.loadWithScaleType(
                                        media.url,
                                        7,
                                        ImageView.ScaleType.FIT_CENTER,
                                        null
                                    )
                                }
                            }
                    }

                    // An offset of 0 falls in the 0–0.2 window, so the panel and the tag return to
                    // full alpha.
                    applyPageScrollAlpha(0f)
                    updatePosition(true, position)
                    setTopRightTag(position)
                }
            }

    /**
     * Gives the same callback instance to unregister and register in setViewPager. The strong
     * field above keeps the referent alive while the view exists.
     */
    private val pageChangeCallback =
        WeakReference<ViewPager2.OnPageChangeCallback>(pageChangeCallbackInstance)

    /**
     * Binds the right panel for a pager position: the top-right tag container of that page, then
     * the toggle lottie for the first page. Negative positions, and those more than one page from
     * currentPosition, are ignored.
     */
    private fun updatePosition(requestLayout: Boolean, pos: Int?) {
        var pagerPosition = pos ?: 0
        // A null position is treated as 0. A negative position does nothing.
        if (pagerPosition < 0) return

        // Ignore positions more than one page away from the current one
        if (abs(pagerPosition - (snippetData?.currentPosition ?: 0)) > 1) {
            // Far positions, such as a nextPosition two pages from current, leave the panel
            // untouched.
            return
        }

        // corrects the position for the data if out of bounds
        val normalisedPosition = viewPager?.getNormalisedPosition(pagerPosition) ?: pagerPosition

        (snippetData?.items?.let { getSafely(normalisedPosition, it) } as? V2ImageTextSnippetType68Data)
            ?.let { position ->
                // Top-right container
                position.topRightContainer?.let { container ->
                    topTagContainer.visibility = View.VISIBLE
                    // Title
                    val titleTextData = ZTextData.Companion.create(
                        32,
                        container.titleData,
                        textColorId = R.color.sushi_grey_900,
                        maxLines = 1,
                        ellipsizeTruncateAt = TextUtils.TruncateAt.END
                    )

                    // Subtitle
                    val subtitleTextData = ZTextData.Companion.create(
                        21,
                        container.subtitleData,
                        textColorId = R.color.sushi_grey_900
                    )

                    // This local cornerRadius (miniSpacing) hides the class field of the same name
                    // inside this block.
                    val cornerRadius = miniSpacing.toFloat()
                    // The background falls back to grey_050 when the container colour does not
                    // resolve, with a grey_300 border of strokeWidth.
                    topTagContainer.setRoundedBackground(
                        bgColor = context.getColorFromData(container.bgColor) ?: grey050Color,
                        cornerRadii = floatArrayOf(
                            cornerRadius,
                            cornerRadius,
                            0f,
                            0f,
                            0f,
                            0f,
                            cornerRadius,
                            cornerRadius
                        ),
                        borderColor = grey300Color,
                        strokeWidth = strokeWidth
                    )

                    topRightContainerTitle.setZTextData(titleTextData)
                    topRightContainerSubtitle.setZTextData(subtitleTextData)


                } ?: run {
                    // A page with no topRightContainer hides the tag container.
                    topTagContainer.visibility = View.GONE
                }
            }

        // Right-side toggle button configuration
        if (snippetData?.items.isNullOrEmpty()) pagerPosition = 0

        // If nextPosition has moved more than one page from currentPosition, currentPosition is
        // reset to the pager's initial position for viewPagerData before the toggle is bound.
        if (abs(pagerPosition - (snippetData?.currentPosition ?: 0)) <= 1) {
            if (abs((snippetData?.nextPosition ?: 0) - (snippetData?.currentPosition ?: 0)) > 1) {
                snippetData?.currentPosition = viewPager?.getInitialPosition(viewPagerData) ?: 0
            }

            // The toggle item comes from viewPagerData.items, not snippetData.items, at the
            // normalised index.
            val togglePosition = viewPager?.getNormalisedPosition(pagerPosition) ?: 0

            // The cast returns null for items that are not Type68, which sends control to the else
            // branch.
            val toggleItem = viewPagerData?.items?.let { getSafely(togglePosition, it) } as? V2ImageTextSnippetType68Data
            // The toggle lottie is only set up for the first page
            val buttonData = toggleItem?.rightToggleButton?.takeIf { togglePosition == 0 }
            // Only the page at normalised index 0 that has a rightToggleButton gets the lottie.
            // Every other page hides it.
            if (toggleItem != null && buttonData != null) {
                // Lottie state is bound from the item before the click and animation listeners are
                // attached.
                SnippetHelper.bindLottieState(
                    topRightLottie,
                    toggleItem
                )

                // Listener of rightToggleButton
                topRightLottie.setOnClickListener(RightToggleClickListener(buttonData, this))
                // Removes the old animator listener first; without this, each rebind would add one
                // more listener writing to an old item.
                topRightLottieListener?.let { topRightLottie.removeAnimatorListener(it) }
                topRightLottieListener = TopRightLottieListener(toggleItem).also {
                    topRightLottie.addAnimatorListener(it)
                }

                // When the toggle lottie is shown, the tag container bound above is hidden, so the
                // two never appear together.
                topTagContainer.visibility = View.GONE
            } else {
                topRightLottie.visibility = View.GONE
            }
        }

        // Only onPageSelected asks for a layout pass; scroll previews skip it.
        if (requestLayout) {
            topTagContainer.requestLayout()
        }
    }

    /**
     * Sizes the pager, gives it its data in vertical orientation, sets up the dots and
     * auto-scroll, and registers the page callback once. A corner radius other than 16 dp then
     * re-clips it.
     */
    private fun setViewPager(data: V2ImageTextSnippetType67Data) {
        // The aspect ratio is read from the first item of the item's SnippetItemListResponse, when
        // that item is a Type68 with image media.
        viewPager?.let { pager ->
            (data.item?.snippetData as? SnippetItemListResponse<*>)?.let { response ->
                pagerAspectRatio = ((response.itemList?.let { getSafely(0, it) } as? V2ImageTextSnippetType68Data)
                    ?.mediaContent?.mediaData as? ImageData)?.aspectRatio
            }

            // Worked example: with availableWidth 1000 px and no image ratio, height = 1000 /
            // 1.671 = 598.4, truncated to 598 px.
            pager.setPagerHeight((availableWidth / (pagerAspectRatio ?: imageAspectRatio)).toInt())
            // Pager data must be set before setDotsIndicator, which syncs the indicator from
            // viewPagerData.
            pager.setData(viewPagerData)
            pager.setViewPagerOrientation(ViewPager2.ORIENTATION_VERTICAL)

            setDotsIndicator(data)

            // Starts auto-scroll with the configured duration when enabled; otherwise it is
            // stopped. A null pager data leaves the auto-scroll state unchanged.
            viewPagerData?.let { viewPagerData ->
                if (viewPagerData.enableAutoScroll) {
                    pager.startAutoScroll(viewPagerData.autoScrollDuration?.toLong())
                } else {
                    pager.stopAutoScroll()
                }
            }

            // Re-register the callback so that it is not added more than once
            pageChangeCallback.get()?.let { callback ->
                pager.viewPager2?.unregisterOnPageChangeCallback(callback)
            }

            // Registered straight after being unregistered, so each bind ends with exactly one
            // registration of this callback.
            pageChangeCallback.get()?.let { callback ->
                pager.viewPager2?.registerOnPageChangeCallback(callback)
            }
        }

        // The default 16 dp clip was applied in onChildAdded, so only a different non-null radius
        // needs a new clip.
        if (data.cornerRadius != null && data.cornerRadius != 16) {
            ViewUtils2.setRoundedCornerClip(
                dpToPx(data.cornerRadius),
                0, viewPager
            )
        }
    }

    /**
     * Binds all sections of the snippet. The order puts setViewPager before updatePosition and
     * setTopRightTag, which use the pager to normalise positions.
     */
    override fun setData(data: V2ImageTextSnippetType67Data?) {
        // Data without items is ignored, and the view keeps whatever it showed before.
        if (data == null || data.items == null) {
            return
        }

        // The new data object becomes the shared store for currentPosition, nextPosition and
        // scroll state used by the callback.
        snippetData = data
        itemList = data.items ?: emptyList()
        viewPagerData = data.zViewPagerV2Data
        // A resolvable default colour fills the background, an unresolvable one gives transparent,
        // and no colour data removes the background entirely.
        data.zViewPagerV2Data?.defaultBackgroundColorData?.let {
            setBackgroundColor(
                context.getColorFromData(it) ?: context.resources.getColor(
                    R.color.color_transparent
                )
            )
        } ?: run {
            background = null
        }
        // Clears the gesture points so the previous binding's touch does not carry over.
        touchEnd = (0f to 0f)
        touchStart = (0f to 0f)
        setViewPager(data)
        setTitleSubtitle(data)
        setRating(data)
        updatePosition(false, data.currentPosition)
        setTopLeftImagesContainer(data)
        // Run after updatePosition so the tag matches the same currentPosition.
        setTopRightTag(data.currentPosition)
        setTopLeftImage(data.topLeftImage)
    }

    /**
     * Listener for interactions with [V2ImageTextSnippetType67View].
     */
    interface V2ImageTextSnippetType67Listener : SnippetInteraction2 {
        /**
         * Callback function triggered when a user clicks on the V2ImageTextSnippetType67.
         *
         * @param actionItemData the data associated with the action item clicked
         */
        fun onV2ImageTextSnippetType67Clicked(actionItemData: ActionItemData?)

        /**
         * Handles the selection of a page in a V2ImageTextSnippetType67.
         *
         * @param position The position of the selected page.
         * @param data The data associated with the snippet.
         */
        fun onV2ImageTextSnippetType67PageSelected(
            position: Int,
            data: V2ImageTextSnippetType67Data?
        )
    }

    /** A tap on the top-right toggle flips the toggle button and reports it to the listener. */
    class RightToggleClickListener(
        private val buttonData: ToggleButtonData,
        private val snippet: V2ImageTextSnippetType67View
    ) : DebouncedOnClickListener() {
        /**
         * The debounce drops rapid repeat taps. SnippetHelper flips the selection using the view's
         * listener and the button's uniqueId.
         */
        override fun onDebouncedClick(view: View) {
            SnippetHelper.toggleSelection(buttonData, snippet.listener, buttonData.uniqueId)
        }
    }

    /** Records the top-right lottie's state on the item: 3 while playing, 2 finished, 0 cancelled. */
    class TopRightLottieListener(private val item: V2ImageTextSnippetType68Data) : Animator.AnimatorListener {
        /**
         * Each state write goes to the item given at construction, which is the toggle item bound
         * in updatePosition.
         */
        override fun onAnimationStart(animation: Animator) {
            item.currentAnimationState = 3
        }

        override fun onAnimationEnd(animation: Animator) {
            item.currentAnimationState = 2
        }

        override fun onAnimationCancel(animation: Animator) {
            item.currentAnimationState = 0
        }

        /**
         * Repeats leave the recorded state unchanged.
         */
        override fun onAnimationRepeat(animation: Animator) {}
    }
}
