/*
 * Renders a restaurant card as a custom ConstraintLayout: a top image, an optional rating block
 * with a right button, a row of info items, an optional background image, and a bottom strip that
 * rotates through several items with animation. setData pushes each part of the data into its
 * views, then starts the bottom rotation. The rotation is driven by two animators and a delayed
 * Runnable that call each other in a loop. onAttachToWindow builds the animators and restarts the
 * loop; onDetachFromWindow and stopAnimations tear it down.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type13

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.lottie.ZLottieImageTextView
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.V2TagRatingData
import com.zomato.ui.atomiclib.utils.applyCornerRadius
import com.zomato.ui.atomiclib.utils.dpToPixel
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getFontType
import com.zomato.ui.atomiclib.utils.loadImageData
import com.zomato.ui.atomiclib.utils.setBorder
import com.zomato.ui.atomiclib.utils.setClickListenerWithTracking
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.updateMargins
import com.zomato.ui.atomiclib.utils.setMarginDimens
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.rescards.v2type6.ImageTitleWithGradientData

class ZV2ResCardType13 @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = DEFAULT_VALUE,
    var interaction: Interaction? = null
) : ConstraintLayout(ctx, attributeSet, defStyle), DataHolder<ZV2ResCardData13>, ViewRenderer {

    private var ratingSnippet: RatingSnippetItem
    private var rightButton: ZButton
    private var topImage: ZRoundedImageView
    private var bottomContainer: LinearLayout
    private var bgImage: ZRoundedImageView
    private var lottieImageTextView: ZLottieImageTextView
    private var primaryAnimator: AnimatorSet? = null
    /**
     * Exit animator for the bottom item; when it ends, the next item is bound and the primary
     * animator plays it in.
     */
    var secondaryAnimator: AnimatorSet? = null
    /**
     * Last non-null data passed to setData; the click lambdas and the rotation read it lazily, so
     * they always see the current binding.
     */
    var data: ZV2ResCardData13? = null
        private set
    private var bottomItemButton: ZButton? = null
    private var bottomItemSeparator: ZSeparator? = null
    /**
     * Item shown in the bottom strip right now, updated by bindBottomItem so the bottom button
     * click reports the visible item's action.
     */
    private var currentBottomItem: ImageTitleWithGradientData? = null
    /**
     * A single shared instance, so removeCallbacks in stopAnimations can cancel any exit start
     * that is still waiting in postDelayed.
     */
    private val startExitRunnable = Runnable { secondaryAnimator?.start() }
    private var ratingContainer: LinearLayout
    private var ratingSeparator: View
    private var infoItemsContainer: LinearLayout

    private val iconSize: Float = AtomicLibGlobals.getDimensionPixelOffset(R.dimen.size_32).toFloat()
    private val defaultCornerRadius: Float = AtomicLibGlobals.getDimensionPixelOffset(R.dimen.dimen_16).toFloat()
    private val fallbackLottieHeight: Float = AtomicLibGlobals.getDimensionPixelOffset(R.dimen.dimen_18).toFloat()
    private val separatorWidth = AtomicLibGlobals.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
    /**
     * Used as the fill for bordered containers, so only the stroke is drawn.
     */
    private val transparentColor = context.resources.getColor(R.color.color_transparent)

    init {
        View.inflate(ctx, R.layout.v2_res_card_type_13, this)
        ratingSnippet = findViewById(R.id.rating_snippet)
        rightButton = findViewById(R.id.right_button)
        topImage = findViewById(R.id.top_image)
        bottomContainer = findViewById(R.id.bottom_container)
        bgImage = findViewById(R.id.bg_image)
        lottieImageTextView = findViewById(R.id.lottie_image_text_view1)
        bottomItemButton = findViewById(R.id.bottom_item_button)
        bottomItemSeparator = findViewById(R.id.bottom_item_separator)
        ratingContainer = findViewById(R.id.rating_container)
        ratingSeparator = findViewById(R.id.rating_separator)
        infoItemsContainer = findViewById(R.id.info_items_container)

        val container : View = findViewById(R.id.container)

        // The rating snippet and the right button both send the right button's clickAction, so
        // tapping the rating acts like tapping the button.
        ratingSnippet.setClickListenerWithTracking({ data?.ratingContainerData?.rightButton }) {
            interaction?.onZV2ResType13RightButtonClicked(data?.ratingContainerData?.rightButton?.clickAction)
        }

        rightButton.setClickListenerWithTracking({ data?.ratingContainerData?.rightButton }) {
            interaction?.onZV2ResType13RightButtonClicked(data?.ratingContainerData?.rightButton?.clickAction)
        }

        // The bottom button reports the item currently bound by the cycle.
        bottomItemButton?.setClickListenerWithTracking({ currentBottomItem?.button }) {
            interaction?.onZV2ResType13BottomItemButtonClicked(currentBottomItem?.button?.clickAction)
        }

        // Changes the existing LinearLayout params in place; if the lottie image's params are of
        // another type, the margin is skipped.
        lottieImageTextView.lottieImageView.let {
            val params = it.layoutParams as? LinearLayout.LayoutParams
            params?.marginEnd = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        }
    }

    /**
     * Shows or hides the rating block and moves the bottom margins of the top image and the info
     * row to match. With a rating block they get sushi_spacing_extra and size_42; without one they
     * get sushi_spacing_alone and size_48.
     */
    private fun setRatingContainerData(data: ZV2ResCardData13) {
        data.ratingContainerData?.let { ratingContainerData ->

            ratingContainer.visibility = View.VISIBLE

            topImage.setMarginDimens(bottom = R.dimen.sushi_spacing_extra)
            infoItemsContainer.setMarginDimens(bottom = R.dimen.size_42)

            ratingContainerData.ratingData?.let { ratingData ->
                ratingSnippet.visibility = View.VISIBLE
                ratingSnippet.setRatingSnippetItem(
                    ratingData.apply {
                        (ratingData.ratingData as? V2TagRatingData)?.tagSize = RATING_DIMEN_TYPES.SIZE_300
                        (ratingData.ratingData as? V2TagRatingData)?.titleData?.apply { font = null }
                    })
            } ?: run {
                ratingSnippet.visibility = View.GONE
            }

            ZButton.setData(rightButton, ratingContainerData.rightButton)
            // The button stays visible through ZButton.setData but only takes clicks when there is
            // an action to send.
            rightButton.isClickable = data.ratingContainerData?.rightButton?.clickAction != null

            ratingContainerData.separatorColor?.let {
                ratingSeparator.visibility = View.VISIBLE
                ratingSeparator.setBackgroundColor(
                    getColorFromData(context, it)
                        ?: context.resources.getColor(R.color.sushi_grey_300)
                )
            } ?: run {
                ratingSeparator.visibility = View.GONE
            }

            // The border radius is converted from dp; the width is converted and then doubled. For
            // example, a width of 1 gives dpToPixel(1) * 2. Only the first border colour is used.
            ratingContainerData.border?.let { border ->
                ratingContainer.setBorder(
                    color = transparentColor,
                    cornerRadius = border.radius?.let { dpToPixel(it).toFloat() } ?: 0f,
                    borderColor = getColorFromData(context, border.colors?.getOrNull(0))
                        ?: transparentColor,
                    borderWidth = border.width?.let { dpToPixel(it) * 2 } ?: 0
                )
            } ?: run {
                ratingContainer.background = null
            }
        } ?: run {
            ratingContainer.visibility = View.GONE
            topImage.setMarginDimens(bottom = R.dimen.sushi_spacing_alone)
            infoItemsContainer.setMarginDimens(bottom = R.dimen.size_48)
        }
    }

    /**
     * Reuses child views across binds. Item views sit at even indices (2 * i) and separators at
     * odd ones (2 * i + 1), so the container adds or hides pairs instead of rebuilding the whole
     * row.
     */
    private fun setupInfoItems(items: List<ZInfoItemData>?) {
        val childCount = infoItemsContainer.childCount

        if (items.isNullOrEmpty()) {
            infoItemsContainer.visibility = View.GONE
            return
        } else {
            infoItemsContainer.visibility = View.VISIBLE
        }

        // Children alternate between item views (even indices) and separators (odd indices)
        val maxViews = (childCount + 1) / 2
        when {
            // Each new pair is a separator followed by an item, which keeps the even/odd layout.
            // For example, 5 items with 5 children gives 2 more pairs, so 9 children in total.
            items.size > maxViews -> {
                val viewsToAdd = items.size - maxViews
                repeat(viewsToAdd) {
                    infoItemsContainer.addView(View(context).apply {
                        layoutParams = LinearLayout.LayoutParams(separatorWidth, LinearLayout.LayoutParams.MATCH_PARENT)
                        setMarginDimens(top = R.dimen.sushi_spacing_base, bottom = R.dimen.sushi_spacing_base)
                    })
                    infoItemsContainer.addView(ZV2ResCardType13Item(context).apply {
                        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    })
                }
            }
            // Hides everything from the separator after the last needed item to the end. For
            // example, 1 item with 5 children hides indices 4 down to 1 and leaves only child 0.
            items.size < maxViews -> {
                for (childIndex in (infoItemsContainer.childCount - 1) downTo (2 * items.size - 1)) {
                    infoItemsContainer.getChildAt(childIndex).visibility = View.GONE
                }
            }
        }

        items.forEachIndexed { index, data ->
            (infoItemsContainer.getChildAt(2 * index) as? ZV2ResCardType13Item)?.setData(data)
            // Sets items visible again, because an earlier bind with fewer items may have hidden
            // them.
            infoItemsContainer.getChildAt(2 * index).visibility = View.VISIBLE
            // The last item gets no trailing separator. Each separator takes its colour from the
            // item to its left and is hidden when that item has no borderColor.
            if (index < items.size - 1) {
                infoItemsContainer.getChildAt((2 * index) + 1).apply {
                    data.borderColor?.let {
                        visibility = View.VISIBLE
                        setBackgroundColor(
                            getColorFromData(context, it) ?: context.resources.getColor(R.color.sushi_corn_300)
                        )
                    } ?: run {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Callbacks the host supplies: bottom item impressions with their tooltip data, and clicks on
     * the bottom and right buttons.
     */
    interface Interaction {
        fun onZV2ResType13BottomItemImpression(renderedView: View?, tooltipDataContainer: ZTooltipDataContainer?)
        fun onZV2ResType13BottomItemButtonClicked(actionItem: ActionItemData?)
        fun onZV2ResType13RightButtonClicked(actionItem: ActionItemData?)
    }

    /**
     * Listeners are removed before cancel because cancel fires onEnd. If they stayed, a cancel
     * would bind the next item or post another exit.
     */
    fun stopAnimations() {
        primaryAnimator?.removeAllListeners()
        primaryAnimator?.cancel()
        secondaryAnimator?.removeAllListeners()
        secondaryAnimator?.cancel()
        lottieImageTextView.removeCallbacks(startExitRunnable)
    }

    /**
     * Binds one bottom item into the lottie view and records it as currentBottomItem. It shows the
     * button and separator only when the item has a button. It fires a tracking impression and the
     * interaction impression each time, so every rotation reports again.
     */
    fun bindBottomItem(
        data: ImageTitleWithGradientData?,
        cornerRadius: Float,
        borderColor: ColorData?,
        borderWidth: Int?
    ) {
        lottieImageTextView.setData(data)
        currentBottomItem = data

        data?.button?.let {
            bottomItemSeparator?.visibility = View.VISIBLE
            bottomItemButton?.visibility = View.VISIBLE
            bottomItemButton?.setButtonData(it, R.dimen.dimen_0)
            bottomItemButton?.apply {
                setTextFontWeight(
                    ZTextView.getFontWeight(it.font?.let { getFontType(it) } ?: 32)
                )
            }
            bottomItemSeparator?.apply {
                setSeparatorColor(
                    getColorFromData(context, data.separatorColor) ?: resources.getColor(R.color.sushi_grey_300)
                )
            }
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(it)
            interaction?.onZV2ResType13BottomItemImpression(bottomItemButton, data.toolTipDataContainer)
        } ?: run {
            bottomItemButton?.visibility = View.GONE
            bottomItemSeparator?.visibility = View.GONE
        }

        // setChildLayout with the default corner radius is skipped only when both the image and
        // its animation have at least one explicit dimension.
        if ((data?.imageData?.width != null || data?.imageData?.height != null) &&
            (data?.imageData?.animationData?.width != null || data?.imageData?.animationData?.height != null)
        ) { /*No Op*/
        } else {
            lottieImageTextView.setChildLayout(
                defaultCornerRadius.toInt(),
                defaultCornerRadius.toInt(),
                null,
                null,
                data?.imageData?.animationData?.url.isNullOrBlank().not()
            )
        }

        // A solid bgColor takes priority over gradientColorData. The gradient branch writes the
        // radius and stroke straight into the item's gradient data object before applying it.
        if (data?.bgColor != null) {
            bottomContainer.setBorder(
                color = getColorFromData(context, data.bgColor)
                    ?: transparentColor,
                cornerRadius = cornerRadius,
                borderColor = getColorFromData(context, borderColor)
                    ?: transparentColor,
                borderWidth = borderWidth ?: context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            )
        } else {
            data?.gradientColorData?.apply {
                this.cornerRadius = cornerRadius
                strokeColor = ZColorData.createFromColorData(borderColor)
                strokeWidth = borderWidth ?: context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            }?.let {
                ViewUtils2.setGradientBorderWithRadius(
                    bottomContainer,
                    it,
                    GradientDrawable.LINEAR_GRADIENT,
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    cornerRadius.toInt()
                )
            }
        }
    }

    /**
     * Builds the animators once per view and reuses them for every later cycle. The translation is
     * the measured lottie height, or fallbackLottieHeight if the view has not been measured yet.
     * The duration comes from the config and defaults to 300 ms.
     */
    fun prepareAnimators() {
        if (primaryAnimator == null && secondaryAnimator == null) {
            val duration = data?.bottomItemsConfigData?.animationConfigData?.duration
            val translationAmount = if (lottieImageTextView.measuredHeight > 0)
                lottieImageTextView.measuredHeight.toFloat() else fallbackLottieHeight

            primaryAnimator = AnimatorUtil.fadeSlideIn(
                lottieImageTextView,
                duration?.toLong() ?: 300L,
                translationAmount
            )
            secondaryAnimator = AnimatorUtil.slideOut(
                lottieImageTextView,
                duration?.toLong() ?: 300L,
                translationAmount
            )
        }

    }

    /**
     * Restarts the rotation from the first item. stopAnimations clears the old listeners, so
     * calling this again does not stack listeners.
     */
    fun startBottomItemsCycle() {
        stopAnimations()
        var flag = false
        data?.bottomItems?.let {
            if (it.isEmpty()) {
                // An empty list leaves flag false, so the strip is hidden below.
                return@let
            }
            flag = true

            // The list is known to be non-empty here, so the fallback of 1 is never used.
            val size = data?.bottomItems?.size ?: 1
            val repeatInterval = data?.bottomItemsConfigData?.animationConfigData?.repeatInterval?.toLong() ?: 2500L

            // The corner radius defaults to iconSize when the config has no border radius.
            val cornerRadius = (data?.bottomItemsConfigData?.border?.radius?.let { radius ->
                dpToPixel(radius).toFloat()
            } ?: iconSize)
            val borderColor = data?.bottomItemsConfigData?.border?.colors?.getOrNull(0)
            val borderWidth = data?.bottomItemsConfigData?.border?.width?.let { width ->
                dpToPixel(width)
            }

            bindBottomItem(it.getOrNull(0), cornerRadius, borderColor, borderWidth)
            lottieImageTextView.visibility = View.VISIBLE

            var index = 0
            // A single item is bound once and never rotates. With two or more, the cycle is: wait
            // repeatInterval (default 2500 ms), run secondary, bind the next item, run primary,
            // then wait again. Each animator's duration is added on top of that wait. If
            // prepareAnimators has not run yet, both animators are null and only the first item is
            // shown until onAttachToWindow.
            if (size > 1) {
                lottieImageTextView.postDelayed(startExitRunnable, repeatInterval)

                // Schedules the next exit once the new item has finished entering.
                primaryAnimator?.addListener(onEnd = {
                    lottieImageTextView.postDelayed(
                        startExitRunnable, repeatInterval
                    )
                })

                // index grows without bound and the modulo wraps it. Example: with 3 items the
                // sequence is 1, 2, 0, 1, and so on. stopAnimations also drops a pending
                // postDelayed exit start.
                secondaryAnimator?.addListener(onEnd = {
                    index += 1
                    bindBottomItem(
                        data?.bottomItems?.getOrNull(index % size),
                        cornerRadius,
                        borderColor,
                        borderWidth
                    )
                    lottieImageTextView.post {
                        lottieImageTextView.visibility = View.VISIBLE
                        primaryAnimator?.start()
                    }
                })

            }
            return@let
        }

        // Hides the lottie view when data is null or bottomItems is missing or empty.
        if (!flag) {
            lottieImageTextView.visibility = View.GONE
        }
    }

    /**
     * Builds the animators first, then the cycle, so the listeners attach to real animators.
     */
    override fun onAttachToWindow() {
        prepareAnimators()
        startBottomItemsCycle()
    }

    override fun onDetachFromWindow() {
        stopAnimations()
    }

    override fun setData(data: ZV2ResCardData13?) {
        // A null argument is ignored and the previous binding stays.
        data ?: return
        this.data = data

        contentDescription = data.contentDescription?.accessibilityTextToRead

        setRatingContainerData(data)

        data.imageData.let {
            // Width and height are each converted from dp, or fall back to WRAP_CONTENT when
            // missing.
            topImage.layoutParams?.width = it?.width?.let { width -> dpToPx(width) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        }

        data.imageData.let {
            topImage.layoutParams?.height = it?.height?.let { tall -> dpToPx(tall) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        }

        topImage.loadImageData(this.data?.imageData, null)

        setupInfoItems(this.data?.infoItems)

        // Only a bgMedia of type "image" is loaded; any other type, or none, hides bgImage.
        if (this.data?.bgMedia != null) {
            if (this.data?.bgMedia?.type == "image") {
                bgImage.loadImageData(this.data?.bgMedia?.mediaData as? ImageData?, null)
            } else {
                bgImage.visibility = View.GONE
            }
        } else {
            bgImage.visibility = View.GONE
        }

        this.data?.bottomItems?.takeIf { it.isNotEmpty() }?.let {
            bottomContainer.visibility = View.VISIBLE
            // The bottom strip's width comes from bottomContainerWidth and is 0 when it is unset.
            bottomContainer.layoutParams.width = this.data?.bottomContainerWidth ?: 0
            startBottomItemsCycle()
        } ?: run {
            // With no bottom items, the running cycle is stopped so stale items do not keep
            // rotating in a hidden strip.
            stopAnimations()
            bottomContainer.visibility = View.GONE
        }

        // The background corner radius is given in dp and defaults to dimen_16.
        bgImage.applyCornerRadius(
            data.cornerRadius?.let { dpToPx(it).toFloat() }
                ?: defaultCornerRadius
        )

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
