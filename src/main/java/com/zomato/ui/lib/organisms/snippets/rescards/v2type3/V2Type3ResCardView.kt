/*
 * Shows a restaurant card built from a ZV2ResCardData3 item, including a media carousel tag, a top
 * banner, bottom image tags, a circular icon with a progress loader, a toggle Lottie and a
 * top-right button. onChildAdded must run first, because it looks up every lateinit view and
 * creates the ZResCardBaseHelper. setBaseData then stores the item in currentData and fills the
 * views. Click and animation listeners read currentData when they fire, so they always act on the
 * latest bound item. Clicks reach the host only through restaurantInteraction, which is cast to
 * TopRightInteraction or SnippetInteraction2 as each case needs.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import com.zomato.ui.atomiclib.atom.staticviews.setTextData
import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZProgressLoader
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.atomiclib.utils.rv.data.ApiRequestPayload
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.interactions.BaseInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardDefaultConfigData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageBottomContainerView
import com.zomato.ui.lib.snippets.CurvedTextViewType1
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.molecules.AnimationPauserListener

import kotlin.math.abs

open class V2Type3ResCardView : ShimmerInflateLayout {

    /**
     * Width cap in pixels for the bottom image tags; it is 0.0 until onChildAdded sets it to 60%
     * of the device width.
     */
    private var maxViewWidth: Double = 0.0

    private lateinit var title: StaticTextView
    private lateinit var container: ConstraintLayout
    private lateinit var circularIconClickableView: View
    lateinit var circularIconView: StaticIconView
    private lateinit var progressBar: ZProgressLoader
    private lateinit var topRightButton: ZButton
    private lateinit var bottomSeparator: ZSeparator
    lateinit var highlightedLabel: StaticTextView
    lateinit var curvedTv: CurvedTextViewType1
    private lateinit var subtitle3: ZStaticTextView
    private lateinit var bottomSubtitle1: ZStaticTextView
    private lateinit var bottomSubtitle1PrefixImage: ZRoundedImageView
    private lateinit var bottomSubtitle1Container: LinearLayout
    lateinit var ratingSnippetItem: RatingSnippetItem
    private lateinit var topContainerTitle: StaticTextView
    lateinit var topLeftMediaContainer: View
    private lateinit var topTagContainer: LinearLayout
    private lateinit var topLeftContainerTitle: ZStaticTextView
    private lateinit var topLeftContainerRightTitle: ZStaticTextView
    private lateinit var topLeftContainerSubtitle: ZStaticTextView
    private lateinit var imageBottomLeftItemContainer: LinearLayout
    private lateinit var bottomContainer1: ImageBottomContainerView
    private lateinit var bottomContainer2: ImageBottomContainerView
    private lateinit var topContainer: FrameLayout
    private lateinit var bottomOverlayView: View
    private lateinit var topOverlayView: View

    /**
     * Refreshed on every setBaseData call from the context's accessibility system service.
     */
    var accessibilityManager: AccessibilityManager? = null

    /**
     * Created in onChildAdded; setBaseData and setHelperInteraction use it, so neither may run
     * before a child has been added.
     */
    lateinit var helper: ZResCardBaseHelper

    /**
     * Target for click callbacks; set through setHelperInteraction and cast per use, so a host
     * that does not implement the needed interface gets no callback.
     */
    var restaurantInteraction: RestaurantInteraction? = null
    /**
     * Set at the start of setBaseData and read later by listeners, payload handling and carousel
     * updates, so state written here, such as showProgressLoader, survives rebinding.
     */
    var currentData: ZV2ResCardData3? = null
    lateinit var topRightLottie: ZLottieAnimationView

    /**
     * Updates the media tag overlay for a carousel page, but only for the bound page or a page
     * next to it. With a stored page of 2, positions 1, 2 and 3 are handled and position 5 returns
     * at once, leaving the views as they are. A null position counts as page 0.
     */
    fun updateMediaCarousel(shouldRequestLayout: Boolean, currentPosition: Int?) {
        val currentSelectedPage = currentPosition ?: 0
        if (abs(currentSelectedPage - (currentData?.currentSelectedPage ?: 0)) > 1) {
            return
        }
        // The takeIf guard keeps wrapPosition from dividing by a size of zero; with 3 items,
        // position 4 wraps to item 1.
        val media = currentData?.mediaCarousel?.takeIf { it.isNotEmpty() }?.let { mediaCarousel ->
            ListUtils2.safeGet(wrapPosition(currentSelectedPage), mediaCarousel)
        }

        // A null media item with a non-empty carousel leaves visibility unchanged here; only a
        // null or empty carousel hides the containers further down.
        if (media != null) {
            var hasData = false

            topLeftMediaContainer.visibility = View.VISIBLE

            media.topRightContainer?.let { topRightData ->
                hasData = true

                topTagContainer.visibility = View.VISIBLE

                // Each of the three lines keeps its own maxLines from the data and falls back to
                // one line; only the title ellipsizes at the end.
                val topRightTitleData = ZTextData.create(
                        11,
                        topRightData.titleData,
                        color = R.color.sushi_grey_050,
                        maxLines = topRightData.titleData?.maxLines ?: 1,
                        ellipsize = TextUtils.TruncateAt.END
                )
                val topRightRightTitleData = ZTextData.create(
                        11,
                        topRightData.rightTitleData,
                        color = R.color.sushi_grey_050,
                        maxLines = topRightData.rightTitleData?.maxLines ?: 1
                )
                val topRightSubtitleData = ZTextData.create(
                        1,
                        topRightData.subtitleData,
                        color = R.color.sushi_grey_050,
                        maxLines = topRightData.subtitleData?.maxLines ?: 1
                )
                val cornerRadius: Float = ViewUtils2.dpToPx(R.dimen.sushi_spacing_mini, context).toFloat()
                // Background colour falls back in three steps: the item's bgColor, then black 500
                // at 0.3 alpha, then a fixed translucent resource colour.
                val backgroundColor = ViewUtils2.getColorFromData(context, topRightData.bgColor)
                        ?: ViewUtils2.getColorFromData(
                                context,
                                ColorData(
                                        "black", "500", alpha = 0.3
                                )
                        ) ?: ContextCompat.getColor(context, R.color.color_transluecent_icon_background)
                // All eight entries hold the same radius, so every corner of the tag is rounded
                // alike.
                val cornerRadii = floatArrayOf(
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius
                )
                val strokeWidth = ViewUtils2.dpToPx(R.dimen.sushi_spacing_pico, context)
                // Border colour falls back the same way: the item's borderColor, then white 500 at
                // 0.8 alpha, then grey 500.
                val strokeColor = ViewUtils2.getColorFromData(context, topRightData.borderColor)
                        ?: ViewUtils2.getColorFromData(
                                context,
                                ColorData(
                                        "white", "500", alpha = 0.8
                                )
                        ) ?: ContextCompat.getColor(context, R.color.sushi_grey_500)
                ViewUtils2.setStrokedBackground(
                        topTagContainer,
                        backgroundColor,
                        cornerRadii,
                        strokeColor,
                        strokeWidth
                )
                topTagContainer.setPadding(
                        ViewUtils2.dpToPx(R.dimen.dimen_5, context),
                        ViewUtils2.dpToPx(R.dimen.size_3, context),
                        ViewUtils2.dpToPx(R.dimen.dimen_5, context),
                        ViewUtils2.dpToPx(R.dimen.size_3, context)
                )
                ZStaticTextView.bindTextData(topLeftContainerTitle, topRightTitleData, true)
                ZStaticTextView.bindTextData(topLeftContainerRightTitle, topRightRightTitleData, true)
                ZStaticTextView.bindTextData(topLeftContainerSubtitle, topRightSubtitleData, true)
            }

            // When the page has no topRightContainer, the tag is hidden while the media container
            // stays visible.
            if (!hasData)
                topTagContainer.visibility = View.GONE
        }

        // A null or empty carousel hides both the media container and the tag, whatever the branch
        // above did.
        if (currentData?.mediaCarousel.isNullOrEmpty()) {
            topLeftMediaContainer.visibility = View.GONE
            topTagContainer.visibility = View.GONE
        }
        // setBaseData passes false here, since it is already laying out the card. Callers that
        // change only the page can pass true to make the tag re-measure.
        if (shouldRequestLayout) {
            topTagContainer.requestLayout()
        }

    }

    /**
     * Maps a position into the carousel with Kotlin rem. A null carousel gives size 1, so every
     * position maps to 0. An empty list gives size 0, and Int rem by zero throws, so callers must
     * check that the list is non-empty.
     */
    fun wrapPosition(position: Int) = position.rem(currentData?.mediaCarousel?.size ?: 1)

    constructor(
            ctx: Context,
            attrs: AttributeSet? = null,
            defStyle: Int = 0
    ) : super(ctx, attrs, defStyle)

    /**
     * Binds every view field once the child layout is in place. Views in the media section are
     * looked up inside topLeftMediaContainer, and some others inside the added child. It then
     * wires listeners that read currentData at click time and sets the card's ripple, elevation
     * and press animator.
     */
    override fun onChildAdded(child: View) {
        bottomContainer1 = findViewById(R.id.bottomContainer1)
        bottomContainer2 = findViewById(R.id.bottomContainer2)
        imageBottomLeftItemContainer = findViewById(R.id.image_bottom_left_item_container)
        highlightedLabel = findViewById<StaticTextView>(R.id.highlighted_labal)
        subtitle3 = findViewById(R.id.subtitle3)
        bottomOverlayView = findViewById(R.id.bottom_overlay_view)
        topOverlayView = findViewById(R.id.top_overlay_view)
        curvedTv = findViewById(R.id.curved_tv)
        title = findViewById(R.id.title)
        container = findViewById(R.id.container)
        circularIconView = findViewById(R.id.right_circle_icon)
        circularIconClickableView = findViewById(R.id.right_circle_icon_clickable_view)
        bottomSeparator = findViewById(R.id.bottom_separator)
        topContainer = findViewById(R.id.top_container)
        topContainerTitle = findViewById<StaticTextView>(R.id.top_container_title)
        topLeftMediaContainer = findViewById(R.id.top_left_media_container)
        topTagContainer = topLeftMediaContainer.findViewById(R.id.top_tag_container)
        topLeftContainerTitle = topLeftMediaContainer.findViewById(R.id.top_tag_container_title)
        topLeftContainerRightTitle =
                topLeftMediaContainer.findViewById(R.id.top_tag_container_right_title)
        topLeftContainerSubtitle =
                topLeftMediaContainer.findViewById(R.id.top_tag_container_subtitle)
        topRightLottie = child.findViewById(R.id.top_right_lottie)
        ratingSnippetItem =
                child.findViewById<RatingSnippetItem>(R.id.ratingSnippet)
        topRightButton = child.findViewById<ZButton>(R.id.top_right_button)
        progressBar = child.findViewById<ZProgressLoader>(R.id.progress_bar)
        bottomSubtitle1Container = child.findViewById<LinearLayout>(R.id.bottom_subtitle_1_container)
        bottomSubtitle1 = child.findViewById<ZStaticTextView>(R.id.bottom_subtitle_1)
        bottomSubtitle1PrefixImage =
                child.findViewById<ZRoundedImageView>(R.id.bottom_subtitle_1_prefix_image)
        container.setElevation(container.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat())
        ViewUtils2.setRippleColors(
                container,
                ContextCompat.getColor(container.context, R.color.color_transparent),
                ContextCompat.getColor(container.context, R.color.sushi_grey_600)
        )
        // Forwards the bound item's button data only when it has one and the interaction
        // implements TopRightInteraction.
        topRightButton.setOnClickListener {
            currentData?.topRightButton?.let {
                (restaurantInteraction as? TopRightInteraction)
                        ?.onTopRightButtonClicked(it)
            }
        }
        // Debounced so that rapid taps do not toggle the selection more than once; the toggle uses
        // the button's uniqueId.
        topRightLottie.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(view: View) {
                currentData?.rightToggleButton?.let { button ->
                    SnippetHelper.toggleSelection(button, restaurantInteraction as? SnippetInteraction2, button.uniqueId)
                }
            }
        })
        // Records the animation's state on the bound item, which setBaseData later passes to
        // SnippetHelper.bindLottieState so a rebound card can restore it.
        topRightLottie.apply {

            addAnimatorListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationCancel(animation: Animator) {
                            currentData?.currentAnimationState = 0
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            currentData?.currentAnimationState = 2
                        }

                        override fun onAnimationStart(animation: Animator) {
                            currentData?.currentAnimationState = 3
                        }

                        override fun onAnimationRepeat(animation: Animator) = Unit
                    }
            )
        }

        // Sends the item's id, with an empty string when it is null, together with the tapped view
        // and the icon data.
        circularIconClickableView.setOnClickListener {
            currentData?.circularIconData?.let { circleIconData ->
                (restaurantInteraction as? TopRightInteraction)
                        ?.onTopRightCircularIconClicked(currentData?.id ?: "", it, circleIconData)
            }
        }

        helper = ZResCardBaseHelper(this)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        topContainer = findViewById<FrameLayout>(R.id.top_container)
        clipChildren = false
        // For example, a 1080 px wide device gives a cap of 648.0 px.
        maxViewWidth = ViewUtils2.getDeviceWidth(context) * 0.6
    }

    /**
     * Builds the loading placeholder: a grey rounded box as tall as 60% of the screen width, with
     * the same ripple, side margins and elevation as the real card.
     */
    override fun getShimmerView(): View {
        return View(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    (ViewUtils2.getScreenWidth() * 0.6).toInt()
            )
            id = R.id.ghost_view
            ContextCompat.getColor(context, R.color.sushi_grey_100).let { backgroundColor ->
                background = ViewUtils2.getRoundedRectDrawable(
                        backgroundColor,
                        resources.getDimension(R.dimen.dimen_20)
                )
            }
            ViewUtils2.setRippleColors(
                    this,
                    ContextCompat.getColor(context, R.color.color_transparent),
                    ContextCompat.getColor(context, R.color.sushi_grey_600)
            )
            ViewUtils2.setMarginDimens(
                    this,
                    start = R.dimen.sushi_spacing_base,
                    end = R.dimen.sushi_spacing_base
            )
            elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat()
        }
    }

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Stores the request flag on the bound item before updating the loader, so a later setBaseData
     * shows the same loading state.
     */
    open fun handlePayload(payload: ApiRequestPayload) {

        with(payload) {
            currentData?.showProgressLoader = isRequestOngoing
            updateProgressLoader(setVisibility = isRequestOngoing)
        }
    }

    /**
     * Returns null until onChildAdded has created the helper, so callers can query it safely on an
     * unbound view.
     */
    open val animationPauserListener: AnimationPauserListener?
        get() = if (::helper.isInitialized)
            helper.viewSwitcherVH.getAnimationController() else null

    /**
     * Builds the fallback text styles and image size that the helper uses. The image is the screen
     * width minus two page-side paddings, with its height set by the item's aspect ratio, or 1.65
     * when there is none. For example, a 1080 px screen with 48 px of padding per side gives 984
     * px by 984 / 1.65 = 596 px.
     */
    fun getResCardDefaultConfigData(): ResCardDefaultConfigData {
        val contentWidth = ViewUtils2.getScreenWidth() - 2f * ViewUtils2.dpToPx(
            R.dimen.sushi_spacing_page_side,
            context
        )
        val aspectRatio = currentData?.imageData?.aspectRatio ?: 1.65f
        return ResCardDefaultConfigData(
            defaultTitleData = ZTextData.create(
                36,
                currentData?.title,
                maxLines = 1
            ),
            defaultSubtitleData = ZTextData.create(
                23,
                currentData?.subtitle,
                color = R.color.sushi_grey_800,
                maxLines = 2
            ),
            defaultSubtitle2Data = ZTextData.create(
                23,
                currentData?.subtitle2,
                color = R.color.sushi_grey_800
            ),
            cornerRadius = resources.getDimension(R.dimen.dimen_20),
            simpleImageDimension = SimpleImageDimension(contentWidth.toInt(), (contentWidth / aspectRatio).toInt())
    )
    }

    /**
     * While loading, the progress bar replaces the icon and taps on the icon area are blocked.
     * Afterwards the icon comes back only if the item has circularIconData.
     */
    fun updateProgressLoader(setVisibility: Boolean) {
        progressBar.isVisible = setVisibility
        circularIconView.isVisible =
                !setVisibility && currentData?.circularIconData != null
        circularIconClickableView.isClickable = !setVisibility
    }

    /**
     * Asks the host to show the item's tooltip anchored on the circular icon, when the item has
     * tooltip data and the interaction implements TopRightInteraction.
     */
    fun showTooltipIfNeeded(shouldShow: Boolean) {
        currentData?.toolTipDataContainer?.let { toolTipDataContainer ->
            (restaurantInteraction as? TopRightInteraction)?.showToolTip(
                    currentData?.id, circularIconView, toolTipDataContainer
            )
        }
    }

    /**
     * Binds an item to all views; the helper fills the shared fields first, then this method
     * handles the view's own sections in order.
     */
    fun setBaseData(data: ZV2ResCardData3?) {
        currentData = data
        // A null item is stored but the views are not cleared, so they keep showing the previous
        // item.
        if (data == null) return
        data.ratingSize = RATING_DIMEN_TYPES.RATING_SIZE
        helper.bindData(data,
            clickAction = data.secondaryClickAction, defaultData =
            getResCardDefaultConfigData())
        // Bottom image tags are used only when there are no multi tags, no bottomTags and at least
        // one image tag item; otherwise the else branch hides all three tag containers.
        if (data.multiTagData?.tagDataList.isNullOrEmpty() && data.bottomTags == null && data.imageTagBottomContainer?.items.isNullOrEmpty().not()) {
            val numberOfItems = data.imageTagBottomContainer?.items?.size ?: 0
            // Up to two items with a null or VERTICAL orientation each get their own container.
            // Three items, or two with any other orientation, use the generic container instead.
            if (numberOfItems <= 2 && (data.imageTagBottomContainer?.orientation == null || data.imageTagBottomContainer?.orientation?.name == "VERTICAL")) {
                imageBottomLeftItemContainer.visibility = View.GONE
                bottomContainer1.visibility = View.VISIBLE
                bottomContainer1.maximumViewWidth = maxViewWidth.toFloat()
                bottomContainer1.shouldTrimText = true
                bottomContainer1.setData(data.imageTagBottomContainer?.items?.let { ListUtils2.safeGet(0, it) }?.apply {
                    shouldFoldAtStart = true
                })
                // Container 2 appears only when a second item exists; with a single item it is
                // hidden.
                if (data.imageTagBottomContainer?.items?.let { ListUtils2.safeGet(1, it) } != null) {
                    bottomContainer2.visibility = View.VISIBLE
                    bottomContainer2.maximumViewWidth = maxViewWidth.toFloat()
                    bottomContainer2.shouldTrimText = true
                    bottomContainer2.setData(data.imageTagBottomContainer?.items?.let { ListUtils2.safeGet(1, it) }?.apply {
                        shouldFoldAtStart = true
                    })
                } else {
                    bottomContainer2.visibility = View.GONE
                }
            } else {
                bottomContainer2.visibility = View.GONE

                bottomContainer1.visibility = View.GONE
                imageBottomLeftItemContainer.apply {
                    visibility = View.VISIBLE
                    // The generic container is fixed to the width cap before its items are added,
                    // so ImageBottomContainerView.addItems works within that same width.
                    val params = layoutParams.apply { width = maxViewWidth.toInt() }
                    layoutParams = params
                    ImageBottomContainerView.addItems(
                        parentView = this,
                        container = data.imageTagBottomContainer,
                        maxWidth = maxViewWidth.toInt()
                    )
                }
            }

        } else {
            // This branch also hides the generic container, as the vertical branch above does; the
            // generic branch sets it visible.
            bottomContainer1.visibility = View.GONE
            bottomContainer2.visibility = View.GONE
            imageBottomLeftItemContainer.visibility = View.GONE
        }

        ViewUtils2.setSeparatorData(bottomSeparator, data.bottomSeparator)

        title.setMaxLines(2)

        ViewUtils2.applyCornerRadius(context.resources.getDimension(R.dimen.dimen_20), 0, topOverlayView)

        var hasTopData = false

        // The top banner appears only when the item's top container has title data; the background
        // is removed when bgColor does not resolve.
        currentData?.topContainer?.titleData?.let { titleData ->
            hasTopData = true

            topContainer.visibility = View.VISIBLE
            ViewUtils2.applyCornerRadius(
                    ViewUtils2.dpToPx(R.dimen.dimen_20, context).toFloat(), 0, topContainer
            )
            val bgColor = ViewUtils2.getColorFromData(context, currentData?.topContainer?.bgColor)
            bgColor?.let {
                topContainer.setBackgroundColor(it)
            } ?: topContainer.setBackground(null)

            // Transparency is turned into alpha; a transparency of 0.3 gives an alpha of 0.7, and
            // a missing value gives full opacity.
            topContainer.alpha =
                    1f - (currentData?.topContainer?.transparency ?: 0f)

            val titleTextData = ZTextData.create(
                    32,
                    titleData,
                    color = R.color.sushi_white
            )

            topContainerTitle.setTextData(titleTextData)
            topContainerTitle.compoundDrawablePadding = ViewUtils2.dpToPx(R.dimen.sushi_spacing_mini, context)
        }
        if (!hasTopData)
            topContainer.visibility = View.GONE

        val highlightedLabelTextData = ZTextData.create(
            21,
            data.highlightedLabel,
            color = R.color.sushi_green_600
        )
        highlightedLabel.setTextData(highlightedLabelTextData)

        val curvedTextData = ZTextData.create(
                2,
                data.subtitle3,
                color = R.color.sushi_white
        )
        ZStaticTextView.bindTextData(subtitle3, curvedTextData, true)

        // The dark overlay behind subtitle3 follows whatever visibility bindTextData left on
        // subtitle3.
        bottomOverlayView.visibility = subtitle3.visibility
        highlightedLabel.compoundDrawablePadding = ViewUtils2.dpToPx(R.dimen.dimen_4, context)

        // The title sits lower when there is no rating snippet and is pulled up by a negative
        // margin when one is shown.
        if (data.ratingSnippetItemData == null) {
            ViewUtils2.setMarginDimens(
                    title,
                    top = R.dimen.sushi_spacing_page_side
            )
        } else {
            ViewUtils2.setMarginDimens(
                    title,
                    top = R.dimen.sushi_spacing_micro_negative
            )
        }
        highlightedLabel.translationY = resources.getDimension(R.dimen.sushi_spacing_nano)

        // Passing the stored page makes the page difference zero, so the guard in
        // updateMediaCarousel always lets this call through.
        updateMediaCarousel(false, currentData?.currentSelectedPage)

        // The icon's corner radius comes from the border radius in dp; without one it is half the
        // view's height, which makes a circle. Colours that do not resolve fall back to 0.
        data.circularIconData?.let {
            StaticViewUtils.setIconData(
                    circularIconView,
                    it,
                    ContextCompat.getColor(circularIconView.context, R.color.sushi_white)
            )

            val bgColor = ViewUtils2.getColorFromData(circularIconView.context, it.bgColor) ?: 0
            val cornerRadius = it.border?.radius?.let { radius -> ViewUtils2.dpToPxFloat(radius) }
                    ?: (circularIconView.layoutParams.height / 2f)
            val strokeColor = ViewUtils2.getColorFromData(circularIconView.context, it.border?.colors?.firstOrNull()) ?: 0
            val strokeWidth =
                it.border?.width?.toInt() ?: ViewUtils2.dpToPx(
                    R.dimen.sushi_spacing_nano,
                    circularIconView.context
                )

            ViewUtils2.setRoundedRectBackground(circularIconView, bgColor, cornerRadius, strokeColor, strokeWidth, null)

        } ?: run { circularIconView.visibility = View.GONE }
        // The tap target copies the icon's visibility before updateProgressLoader can change the
        // icon again.
        circularIconClickableView.visibility = circularIconView.visibility
        updateProgressLoader(currentData?.showProgressLoader == true)
        SnippetHelper.bindLottieState(topRightLottie, currentData)
        // Defaults a missing button type to solid by writing it into the item's button data.
        topRightButton.setButtonData(currentData?.topRightButton?.apply {
            type = type ?: "solid"
        }, R.dimen.sushi_spacing_mini)

        ViewUtils2.setPaddingFromDimens(
            topRightButton,
            R.dimen.sushi_spacing_macro,
            R.dimen.sushi_spacing_mini,
            R.dimen.sushi_spacing_macro,
            R.dimen.sushi_spacing_mini
        )

        accessibilityManager =
                context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

        // The bottom subtitle row appears only when the item has that text. The text is rendered
        // as markdown only when isMarkdown is 1, and the prefix image defaults to 16 by 16.
        data.bottomSubtitle1?.let { dataBottomSubtitle1 ->

            bottomSubtitle1Container.visibility = View.VISIBLE

            UiViewUtils.setImageDimensions(
                    bottomSubtitle1PrefixImage,
                    dataBottomSubtitle1.prefixImage,
                    R.dimen.dimen_16,
                    R.dimen.dimen_16
            )
            ViewUtils2.setImageData(bottomSubtitle1PrefixImage, dataBottomSubtitle1.prefixImage, null)
            ZStaticTextView.bindTextData(bottomSubtitle1, ZTextData.create(
                    11,
                    dataBottomSubtitle1,
                    color = R.color.sushi_grey_600
            ), dataBottomSubtitle1.isMarkdown == 1)
        } ?: run { bottomSubtitle1Container.visibility = View.GONE }
    }

    /**
     * Reads the content description from currentData, so it should be called after setBaseData to
     * pick up the current item's text.
     */
    fun setHelperInteraction(interaction: RestaurantInteraction?) {
        contentDescription = currentData?.contentDescription?.accessibilityTextToRead
        restaurantInteraction = interaction
        helper.setInteraction(interaction)
    }

    /**
     * Callbacks for the top-right button, the circular icon and its tooltip. The view casts
     * restaurantInteraction to this type for each of them.
     */
    interface TopRightInteraction : BaseInteraction {
        fun onTopRightButtonClicked(buttonData: ButtonData?)

        fun onTopRightCircularIconClicked(id: String?, view: View, iconData: IconData?)

        fun showToolTip(
                id: String?,
                view: View?,
                tooltipDataContainer: ZTooltipDataContainer
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
