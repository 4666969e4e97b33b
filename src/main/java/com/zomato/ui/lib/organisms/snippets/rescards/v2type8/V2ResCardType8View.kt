/*
 * Shows a restaurant card from a V2RestaurantCardDataType8, built on ShimmerInflateLayout so a
 * shimmer placeholder can stand in until the real layout is added. onChildAdded looks up the child
 * views by id and inflates the media stub, and setData then runs one binder per section in a fixed
 * order. Each binder shows its views when the data has content and hides them when it does not, so
 * a reused card does not keep earlier content. Carousel state (carouselData, enableScrolling, the
 * selected page) is written back onto the data object, so binding the same object again restores
 * the page. onDraw paints an optional border from currentData, and attach and detach play and
 * pause the bottom-right animation.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type8

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.dining.trBookingFlowV2.view.DispatchingClickListener
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2.setMargins
import com.zomato.ui.atomiclib.utils.ViewUtils2.setTextData
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.IndicatorPosition
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.SnippetClickDispatcher
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type44.MultiSnippetClickListener
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageBottomContainerView

import java.lang.ref.WeakReference

/**
 * The interaction listener is used here only when it also implements SnippetInteraction2, in which
 * case it is handed to the toggle-button binding.
 */
class V2ResCardType8View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: InteractionListener? = null
) : ShimmerInflateLayout(ctx, attrs, defStyleAttr), DataHolder<V2RestaurantCardDataType8>, ViewRenderer {
    /**
     * Assigned first in setData, even when the data is null. onDraw, normalisedCurrentIndex and
     * setMediaCarousel read it, so clearing it also stops the border from being drawn.
     */
    var currentData: V2RestaurantCardDataType8? = null
    private var mediaContainer: FrameLayout? = null
    var carouselGallery: CarouselGalleryView? = null
    /**
     * Cached between frames: drawBorder receives the previous gradient and its return value
     * replaces it.
     */
    private var gradient: LinearGradient? = null
    private var bottomRightImage: ZLottieAnimationView? = null
    private var bottomRightText: ZTextView? = null
    var imageView: ZRoundedImageView? = null
    var subtitleImage: ZRoundedImageView? = null
    private var topRightActionContainer: FrameLayout? = null
    private var mediaContainerViewStub: ViewStub? = null
    private var carouselListener: V2Type8CarouselListener? = null
    var topRightAction: ZButton? = null
    var ratingSnippet: RatingSnippetItem? = null
    var title: ZStaticTextView? = null
    var subtitle: ZStaticTextView? = null
    var subtitle2: ZStaticTextView? = null
    var subtitle3: ZStaticTextView? = null
    var subtitle4: ZStaticTextView? = null
    var topLeftTag: ZTag? = null
    var imageTopContainerView: ImageBottomContainerView? = null
    var imageTopContainerView1: ImageBottomContainerView? = null
    var imageTopContainerView2: ImageBottomContainerView? = null
    var bottomTitle: ZStaticTextView? = null
    var priceBoxContainer: LinearLayout? = null
    var priceTitle: ZStaticTextView? = null
    var priceSubtitle: ZStaticTextView? = null
    var topTitle: ZStaticTextView? = null
    var horizontalScrollView: HorizontalScrollView? = null
    private var spacingExtra: Int = ViewUtils2.getDimenPixelSize(R.dimen.sushi_spacing_extra, context)
    private var spacingMacro: Int = ViewUtils2.getDimenPixelSize(R.dimen.sushi_spacing_macro, context)
    private var spacingPico: Int = ViewUtils2.getDimenPixelSize(R.dimen.sushi_spacing_pico, context)
    /**
     * Path, rect and paint are kept as fields and reused by every onDraw call instead of being
     * made per frame.
     */
    private val path = Path()
    private val rect = Rect()
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
    }
    private val spacingNano = ViewUtils2.getDimenPixelSize(R.dimen.sushi_spacing_nano, context)
    /**
     * Kept as a resource id because the carousel data takes a dimen resource, while the pixel
     * value below rounds the media container, the image and the border.
     */
    private val cornerRadiusRes: Int = R.dimen.dimen_20
    private val cornerRadius: Float = context.resources.getDimension(cornerRadiusRes)
    /**
     * Eight equal entries, one x/y pair for each of the four corners, so every corner of the
     * border gets the same radius.
     */
    private val radii: FloatArray = floatArrayOf(
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius
    )

    // Selected page wrapped into the size of the media carousel
    private val normalisedCurrentIndex: Int
        get() {
            // A null carousel gives a page size of 1, so any index wraps to 0.
            val pageSize = currentData?.mediaCarousel?.size ?: 1
            val currentSelectedIndex = currentData?.currentSelectedPage ?: return DEFAULT_INDEX
            // Example: with 3 media items and a stored page of 7, the index is 7 % 3 = 1.
            return currentSelectedIndex % pageSize
        }

    /**
     * Shows the bottom-right animation and its overlay text only when the data has an overlayText.
     * Otherwise both views are hidden, and the click wiring is reset.
     */
    private fun setLottieImage(type: V2RestaurantCardDataType8) {
        // shouldHide is true when there is no bottomRightImage data or no overlayText. Otherwise
        // it comes from the null check on the result of setTextData.
        val shouldHide = type.bottomRightImage?.let {
            if (it.overlayText != null) {
                bottomRightImage?.visibility = View.VISIBLE
                bottomRightImage?.setAnimationFromUrl(it.animationData?.url)
                bottomRightText?.setTextData(ZTextData.create(32, it.overlayText, defaultTextColor = R.color.sushi_white)) == null
            } else {
                true
            }
        } ?: true
        if (shouldHide) {
            bottomRightImage?.visibility = View.GONE
            bottomRightText?.visibility = View.GONE
        }
        // A click action makes the animation tappable with a scale animator and dispatches code
        // 17. Without one, the click state is cleared, so a rebound card does not keep an earlier
        // listener.
        type.bottomRightImage?.let {
            if (it.clickAction != null) {
                bottomRightImage?.apply {
                    isClickable = true
                    isFocusable = true
                    stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
                    setOnClickListener(DispatchingClickListener(17, type, this@V2ResCardType8View))
                }
            } else bottomRightImage?.getInactiveClickListener()
        } ?: bottomRightImage?.getInactiveClickListener()
    }

    /**
     * Undoes everything the clickable branch sets: clickable, focusable, the state-list animator
     * and the listener.
     */
    private fun ZLottieAnimationView.getInactiveClickListener() {
        isClickable = false
        isFocusable = false
        stateListAnimator = null
        setOnClickListener(null)
    }

    /**
     * Called from setData after currentData has been set to the same object as type, so the writes
     * to currentData here change the bound data itself.
     */
    private fun setMediaCarousel(type: V2RestaurantCardDataType8) {
        currentData?.apply {
            // enableScrolling defaults to true on the data the first time it is bound without a
            // value.
            if (enableScrolling == null) {
                enableScrolling = true
            }
        }

        // A non-empty mediaCarousel replaces the static image with the carousel. A null or empty
        // one falls through to the static image path.
        val isCarouselSet = if (!type.mediaCarousel.isNullOrEmpty()) {
            imageView?.visibility = View.GONE
            if (mediaContainerViewStub == null) {
                inflateMediaCarousel()
                // ViewStub already inflated in onChildAdded, so this visibility is forwarded to
                // the inflated media container.
                mediaContainerViewStub?.visibility = View.VISIBLE
            } else {
                mediaContainerViewStub?.visibility = View.VISIBLE
            }
            carouselGallery?.visibility = View.VISIBLE
            // The listener is created once and kept in a field. The gallery only gets a
            // WeakReference, so this field is what keeps the listener from being collected.
            val listener = carouselListener ?: V2Type8CarouselListener(this).also { carouselListener = it }
            carouselGallery?.setInteraction(WeakReference(listener))
            // Carousel data is built only when the data object has none yet, and it is then cached
            // on that object. Rebinding the same object reuses it and only refreshes the selected
            // page.
            if (currentData?.carouselData == null) {
                val carouselItems = ArrayList<ZCarouselGalleryRvDataItem>()
                type.mediaCarousel?.forEach {
                    carouselItems.add(
                        ZCarouselGalleryRvDataItem(
                            when (it.mediaContent?.type) {
                                "video" -> "media_video_1"
                                "image" -> "media_image_1"
                                else -> null
                            },
                            it
                        )
                    )
                }
                currentData?.apply {
                    // Pages are not looped, and auto-scroll starts after 1500 ms, then moves every
                    // 5000 ms. Page corners use the same radius resource as the card, and the
                    // starting page falls back to DEFAULT_INDEX.
                    carouselData = ZCarouselGalleryRvData(
                        carouselItems,
                        false,
                        0,
                        IndicatorPosition.inside,
                        currentSelectedPage = currentSelectedPage ?: DEFAULT_INDEX,
                        isInfinitePagerEnabled = false,
                        initialAutoScrollDelay = 1500L,
                        autoScrollTime = 5000L,
                        radiusDimenRes = cornerRadiusRes,
                        marginPageSideDimenRes = R.dimen.sushi_spacing_page_side,
                        spacing = R.dimen.sushi_spacing_extra
                    )
                }
            } else {
                currentData?.apply {
                    carouselData?.apply {
                        currentSelectedPage = currentData?.currentSelectedPage
                    }
                }
            }
            // Both branches end with carouselData holding the page index stored on the card data
            // before the gallery is bound.
            currentData?.carouselData?.apply {
                currentSelectedPage = currentData?.currentSelectedPage
            }
            // The gallery gets the wrapped index, so a stored page beyond the item count still
            // lands on a real page. For example, page 4 with 3 items shows page 1.
            carouselGallery?.setCurrentPageValue(normalisedCurrentIndex)
            // isCarouselSet comes from the null check on the result of the gallery's setData.
            carouselGallery?.setData(currentData?.carouselData) != null
        } else false

        // With no media the stub is hidden and the static image is bound at aspect ratio 1.145.
        // setImageData shows imageView again if an earlier bind had hidden it for a carousel.
        if (!isCarouselSet) {
            // Hides the inflated media container, through the same ViewStub forwarding, so an
            // earlier carousel does not stay on screen.
            mediaContainerViewStub?.visibility = View.GONE
            type.imageData?.let { imageData -> imageView?.let { ViewUtils2.setImageData(it, imageData, 1.145f) } }
        }
        // The gallery gradient is turned off on both paths, after any carousel data has been
        // bound.
        carouselGallery?.setGradientVisibility(View.GONE)
    }

    /**
     * Binds the title, the four subtitles and the subtitle image, then sets the subtitle margins
     * and the top-left tag.
     */
    private fun setTitleAndSubtitles(type: V2RestaurantCardDataType8) {
        title?.setTextData(ZTextData.create(36, type.title, defaultTextColor = R.color.sushi_grey_900), true)
        subtitle?.setTextData(ZTextData.create(13, type.subtitle1, defaultTextColor = R.color.sushi_grey_600), true)
        subtitle2?.setTextData(ZTextData.create(13, type.subtitle2, defaultTextColor = R.color.sushi_grey_600), true)
        subtitle3?.setTextData(ZTextData.create(13, type.subtitle3, defaultTextColor = R.color.sushi_grey_600), true)
        subtitle4?.setTextData(ZTextData.create(13, type.subtitle4, defaultTextColor = R.color.sushi_grey_600), true)
        subtitleImage?.let { ViewUtils2.setImageData(it, type.subtitleImage, null) }

        // With no subtitle3 text, subtitle also gets a bottom margin of spacingExtra. Otherwise it
        // gets only the same two leading values.
        if (type.subtitle3?.text.isNullOrEmpty()) {
            setMargins(subtitle, 0, spacingMacro, bottomMargin = spacingExtra)
        } else {
            setMargins(subtitle, 0, spacingMacro)
        }

        topLeftTag?.setData(type.topLeftTag, R.color.sushi_black, R.color.sushi_white)
        // Alpha is the complement of the tag's transparency. A transparency of 0.3 gives an alpha
        // of 0.7, and a missing value gives full opacity.
        topLeftTag?.alpha = 1 - (type.topLeftTag?.transparency?.toFloat() ?: 0f)
    }

    /**
     * The bottom container's first item goes to imageTopContainerView1 and its second to
     * imageTopContainerView2. The top container's first item goes to imageTopContainerView, and
     * any further items are not shown. Each view is hidden when its item is missing. For example,
     * a bottom list of one item shows view 1 and hides view 2.
     */
    private fun setupImageTags(type: V2RestaurantCardDataType8) {
        val isShown = type.imageTagBottomContainer?.takeIf { !it.items.isNullOrEmpty() }?.run {
            val firstItem = items?.getOrNull(DEFAULT_INDEX)
            firstItem?.let {
                imageTopContainerView1?.visibility = View.VISIBLE
                imageTopContainerView1?.run {
                    // Sets shouldFoldAtStart on the data item itself before binding, so the bound
                    // data is changed as well.
                    it.shouldFoldAtStart = true
                    setData(it)
                    true
                }
            } ?: false
        } ?: false
        if (!isShown) {
            imageTopContainerView1?.visibility = View.GONE
        }

        val isShown1 = type.imageTagBottomContainer?.takeIf { !it.items.isNullOrEmpty() }?.run {
            val secondItem = items?.getOrNull(1)
            secondItem?.let {
                imageTopContainerView2?.visibility = View.VISIBLE
                imageTopContainerView2?.run {
                    it.shouldFoldAtStart = true
                    setData(it)
                    true
                }
            } ?: false
        } ?: false
        if (!isShown1) {
            imageTopContainerView2?.visibility = View.GONE
        }

        val isShown2 = type.imageTagTopContainer?.takeIf { !it.items.isNullOrEmpty() }?.run {
            val firstItem = items?.getOrNull(DEFAULT_INDEX)
            firstItem?.let {
                imageTopContainerView?.visibility = View.VISIBLE
                imageTopContainerView?.run {
                    it.shouldFoldAtStart = true
                    setData(it)
                    true
                }
            } ?: false
        } ?: false
        if (!isShown2) {
            imageTopContainerView?.visibility = View.GONE
        }
    }

    /**
     * The price box is shown only when its data exists. Background and border colors that
     * resolveColor cannot resolve fall back to white and grey_200.
     */
    private fun setupPriceContainer(type: V2RestaurantCardDataType8) {
        val isShown = type.priceBoxContainer?.let {
            priceBoxContainer?.visibility = View.VISIBLE
            priceTitle?.setTextData(ZTextData.create(45, it.title, defaultTextColor = R.color.sushi_black), true)
            priceSubtitle?.setTextData(ZTextData.create(11, it.subtitle, defaultTextColor = R.color.sushi_grey_400), true)
            priceBoxContainer?.run {
                ViewUtils2.setBackgroundWithBorder(this
                        , ViewUtils2.resolveColor(context, it.bgColor)
                        ?: ContextCompat.getColor(context, R.color.sushi_white)
                        , resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat()
                        , ViewUtils2.resolveColor(context, it.borderColor)
                        ?: ContextCompat.getColor(context, R.color.sushi_grey_200)
                        , resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico))
                // isShown is true only when both the data and the container view exist. Otherwise
                // the hide below runs.
                true
            }
        } ?:false
        if (!isShown) {
            priceBoxContainer?.visibility = View.GONE
        }
    }

    /**
     * Only the first rating item is shown. The view is made visible before the item is checked, so
     * a null first item ends with the view hidden again.
     */
    private fun setupRatingView(type: V2RestaurantCardDataType8) {
        val isShown = type.ratingSnippetItemData?.takeIf { it.isNotEmpty() }?.run {
            val firstItem = firstOrNull()
            ratingSnippet?.visibility = View.VISIBLE
            firstItem?.let { ratingSnippet?.setRatingSnippetItem(it) != null } ?: false
        } ?: false
        if (!isShown) {
            ratingSnippet?.visibility = View.GONE
        }
    }

    /**
     * A missing background color clears the background instead of leaving an earlier one. An
     * unresolvable color falls back to purple_400 on top and white at the bottom.
     */
    private fun setupTopAndBottomContainer(type: V2RestaurantCardDataType8) {
        type.topContainerData?.bgColor?.let {
            topTitle?.apply {
                ViewUtils2.setBackgroundWithCornerRadius(
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                    , ViewUtils2.resolveColor(context, it)
                    ?: ContextCompat.getColor(context, R.color.sushi_purple_400)
                    , this
                )
            }
        } ?: topTitle?.setBackground(null)
        type.topContainerData?.title?.let {
            topTitle?.setTextData(ZTextData.create(13, it, defaultTextColor = R.color.sushi_white), true)
        } ?: run { topTitle?.visibility = View.GONE }
        type.bottomContainerData?.bgColor?.let {
            bottomTitle?.apply {
                ViewUtils2.setBackgroundWithCornerRadius(
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    , ViewUtils2.resolveColor(context, it)
                    ?: ContextCompat.getColor(context, R.color.sushi_white)
                    , this
                )
            }
        } ?: bottomTitle?.setBackground(null)
        val isShown = type.bottomContainerData?.title?.let {
            horizontalScrollView?.visibility = View.VISIBLE
            bottomTitle?.setTextData(ZTextData.create(13, it, defaultTextColor = R.color.sushi_blue_500), true) != null
        } ?: false
        // The bottom title lives inside horizontalScrollView, and both are hidden together.
        // Both are shown again when a later bind has a title.
        if (!isShown) {
            horizontalScrollView?.visibility = View.GONE
            bottomTitle?.visibility = View.GONE
        }
    }

    /**
     * Fills every view field by id. Until this runs the fields are null, and every binder uses
     * safe calls, so binding earlier leaves those views untouched.
     */
    override fun onChildAdded(view: View) {
        imageTopContainerView = findViewById(R.id.image_tag_top_container)
        imageTopContainerView1 = findViewById(R.id.image_tag_top_container_1)
        imageTopContainerView2 = findViewById(R.id.image_tag_top_container_2)
        bottomRightImage = findViewById(R.id.bottom_right_image)
        bottomRightText = findViewById(R.id.bottom_right_text)
        title = findViewById(com.appsflyer.R.id.title)
        subtitle = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle4 = findViewById(R.id.subtitle4)
        topRightActionContainer = findViewById(R.id.top_right_action_container)
        topRightAction = findViewById(R.id.top_right_action)
        imageView = findViewById(com.appsflyer.R.id.image)
        mediaContainerViewStub = findViewById(R.id.media_container_view_stub)
        ratingSnippet = findViewById(R.id.rating_snippet)
        bottomTitle = findViewById(R.id.bottom_text)
        topTitle = findViewById(R.id.topTitle)
        horizontalScrollView = findViewById(R.id.horizontalScrollVIew)
        topLeftTag = findViewById(R.id.topLeftTag)
        priceBoxContainer = findViewById(R.id.price_box)
        priceTitle = findViewById(R.id.price_title)
        priceSubtitle = findViewById(R.id.price_subtitle)
        subtitleImage = findViewById(R.id.note_image)
        // The media stub is inflated as soon as it is found, so later visibility changes on the
        // stub reach the inflated container.
        inflateMediaCarousel()
        ViewUtils2.setBackgroundWithStroke(this
                    , ContextCompat.getColor(context, R.color.color_transparent)
                    , ContextCompat.getColor(context, R.color.sushi_grey_600)
                    , resources.getDimensionPixelSize(R.dimen.dimen_point_five))

        ViewUtils2.setBackgroundWithStroke(topRightActionContainer
            , ContextCompat.getColor(context, R.color.sushi_white)
            , ContextCompat.getColor(context, R.color.sushi_white)
            , resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small))
        // The whole card dispatches click code 16, and the media stub dispatches code 15.
        setOnClickListener(SnippetClickDispatcher(this, 16))
        mediaContainerViewStub?.setOnClickListener(MultiSnippetClickListener(this, 15))
        bottomRightText?.compoundDrawablePadding = ViewUtils2.getDimenPixelSize(R.dimen.sushi_spacing_mini, context)
        // Lets child views draw outside their own bounds instead of being clipped by this card.
        clipChildren = false
        ViewUtils2.setCornerRadius(context.resources.getDimension(R.dimen.sushi_spacing_femto), 0, horizontalScrollView)
        ViewUtils2.setCornerRadius(cornerRadius, context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico), imageView)
    }

    /**
     * A ViewStub can be inflated only once. After that the stub reference stays usable for
     * forwarded visibility, and the container and gallery found here are kept in fields.
     */
    fun inflateMediaCarousel() {
        mediaContainer = mediaContainerViewStub?.inflate() as? FrameLayout
        carouselGallery = mediaContainer?.findViewById(R.id.media)
        ViewUtils2.setCornerRadius(cornerRadius, 0, mediaContainer)
        // The carousel's scroll duration is set to 300, and both swipe buttons are hidden, so
        // paging is by swipe or auto-scroll only.
        carouselGallery?.setCustomScrollDuration(300)
        val leftButton = mediaContainer?.findViewById<ZIconFontTextView>(R.id.left_swipe_button)
        val rightButton = mediaContainer?.findViewById<ZIconFontTextView>(R.id.right_swipe_button)
        leftButton?.visibility = View.GONE
        rightButton?.visibility = View.GONE
        carouselGallery?.viewPager
    }

    /**
     * Plays the bottom-right animation on attach and pauses it on detach, so it does not keep
     * running while the card is off screen.
     */
    override fun onAttachToWindow() {
        bottomRightImage?.playAnimation()
    }

    override fun onDetachFromWindow() {
        bottomRightImage?.pauseAnimation()
    }

    /**
     * A border is drawn only when the data has one. Its left and top sit spacingPico outside the
     * view and its right edge spacingPico past the measured width. It is drawn before
     * super.onDraw, so the card content is painted over it.
     */
    override fun onDraw(canvas: Canvas) {
        currentData?.border?.let {
            gradient = ViewUtils2.drawBorder(this, canvas, it, paint, path, rect, gradient, spacingNano, radii, -spacingPico, -spacingPico, right = measuredWidth + spacingPico)
        }
        super.onDraw(canvas)
    }

    override fun getShimmerView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dummy_res_card_shimmer, this, false).apply {
            // The height is 0.8 of the screen width. For example, a 1080 px wide screen gives an
            // 864 px tall placeholder.
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (0.8 * ViewUtils2.getScreenWidth()).toInt())
            ViewUtils2.setCornerRadius(resources.getDimension(R.dimen.size_20), 0, this)
            ViewUtils2.setBackgroundWithStroke(this, ContextCompat.getColor(context, R.color.sushi_grey_100),
                ContextCompat.getColor(context, R.color.sushi_grey_400), resources.getDimensionPixelSize(R.dimen.dimen_point_five))
            setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        }
    }

    override fun getLayoutId(): Int = R.layout.v2_res_snippet_layout_type_8

    /**
     * Order matters here. currentData is stored before the null check so a null bind clears it,
     * and setMediaCarousel depends on currentData and type being the same object.
     */
    override fun setData(type: V2RestaurantCardDataType8?) {
        currentData = type
        type ?: return
        setLottieImage(type)
        setTitleAndSubtitles(type)
        setupTopAndBottomContainer(type)
        setMediaCarousel(type)
        setupRatingView(type)
        // The toggle container is visible only when the data has a top-right toggle button, but
        // bindToggleButton is called in both cases.
        if (currentData?.topRightToggleButton != null) {
            topRightActionContainer?.visibility = View.VISIBLE
        } else {
            topRightActionContainer?.visibility = View.GONE
        }
        // The interaction is passed only when it implements SnippetInteraction2; otherwise the
        // cast yields null.
        SnippetHelper.bindToggleButton(topRightAction, currentData?.topRightToggleButton, interaction as? SnippetInteraction2)
        setupImageTags(type)
        setupPriceContainer(type)
    }

    companion object {
        /**
         * The fallback page index, also used as the index of each tag container's first item.
         */
        const val DEFAULT_INDEX = 0
    }
    /**
     * Two callbacks that both take optional action data. The interaction field that holds this
     * listener is also offered to the toggle binding when it implements SnippetInteraction2.
     */
    interface InteractionListener {

        fun onV2ResCardType8StoryOpenClicked(data: ActionItemData?)

        fun onV2ResCardType8Clicked(data: ActionItemData?)
    }

}
