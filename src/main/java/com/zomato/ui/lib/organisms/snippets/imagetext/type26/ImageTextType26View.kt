/*
 * Binds an ImageTextSnippetDataType26 item to an inflated snippet layout with a title, two
 * subtitles, an image, a right icon, a quantity stepper, a row of tag chips and an optional Lottie
 * overlay. The layout is inflated before the child-view properties are read, and setData then
 * fills every part from the item and stores the item in snippetData. Click, stepper and overlay
 * handlers read snippetData when they fire, so they report the most recently bound item. A view
 * event goes to the interaction once per item, because the item's isTracked flag is set on first
 * attach.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type26

import com.zomato.ui.atomiclib.data.action.ActionItemData
import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.interfaces.BaseSnippetInteraction
import com.zomato.ui.atomiclib.data.interfaces.OverlayAnimationClickListener
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.utils.UiViewUtils

class ImageTextType26View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ImageTextType26Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr),
    DataHolder<ImageTextSnippetDataType26> {

    /**
     * Base spacing in pixels, used for the container padding and in the subtitle truncation width.
     */
    private val spacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    /**
     * Fixed stepper colours: three white entries followed by theme colours 500, 500 and 400,
     * passed to applyStepperColors together with the item's own colour config.
     */
    private val stepperColors = ZStepperV2.ColorConfig2(
        context.resources.getColor(R.color.sushi_white),
        context.resources.getColor(R.color.sushi_white),
        context.resources.getColor(R.color.sushi_white),
        ThemeUtils.resolveThemeColor(R.attr.themeColor500, context),
        ThemeUtils.resolveThemeColor(R.attr.themeColor500, context),
        ThemeUtils.resolveThemeColor(R.attr.themeColor400, context)
    )

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this inflate must
     * stay above the findViewById properties below; moved after them, those lookups would find no
     * children.
     */
    init {
        inflate(context, R.layout.layout_image_text_snippet_type_26, this)
    }

    /**
     * Callbacks to the host for item clicks, first views, stepper changes, reaching the max
     * quantity and overlay click actions.
     */
    interface ImageTextType26Interaction : BaseSnippetInteraction, OverlayAnimationClickListener {
        fun onImageTextType26ItemClicked(rotisserieLegendData: ImageTextSnippetDataType26?)
        fun onImageTextType26ItemViewed(rotisserieLegendData: ImageTextSnippetDataType26?)
        fun onMetadataInterfaceStepperIncrementClicked(data: ImageTextSnippetDataType26?)
        fun onMetadataInterfaceStepperDecrementClicked(data: ImageTextSnippetDataType26?)
        fun onMaxQuantityAdded(data: ImageTextSnippetDataType26?)
        fun handleClickActionWithExtraType(clickAction: ActionItemData, extraObject: Any?)
    }

    companion object {
        /**
         * A stepper with no active state counts as interactable; with a state, only EnabledState
         * does.
         */
        fun isStepperInteractable(view: ImageTextType26View): Boolean {
            return view.snippetData?.stepperData?.activeState == null || view.snippetData?.stepperData?.activeState is StepperState.EnabledState
        }

        /**
         * Sends a tracking event for the stepper, with var5 holding the count stored before the
         * change (0 when absent) and var6 the new count.
         */
        fun trackStepperChanged(view: ImageTextType26View, count: Int) {
            AtomicLibGlobals.provider?.trackingProvider?.track(
                view.snippetData?.stepperData,
                linkedMapOf(
                    "var5" to (view.snippetData?.stepperData?.count ?: 0),
                    "var6" to count
                )
            )
        }
    }

    private val image = findViewById<ZRoundedImageView>(R.id.image)
    private val rightIcon = findViewById<ZIconFontTextView>(R.id.right_icon)
    val rootContainer = findViewById<LinearLayout>(R.id.rootContainer)
    private val subtitle1 = findViewById<ZTruncatedTextView>(R.id.subtitle1)
    private val subtitle2 = findViewById<ZTextView>(R.id.subtitle2)
    private val tagsContainer = findViewById<FlowLayout>(R.id.textTagsContainer)
    private val tagsScrollView = findViewById<HorizontalScrollView>(R.id.horizontalScrollableView)
    val overlayLottie = findViewById<ZLottieAnimationView>(R.id.full_page_lottie)
    private val title = findViewById<ZTextView>(R.id.title)
    /**
     * Mutable and nullable so the stepper calls below are skipped when the layout has no
     * dish_stepper view.
     */
    var stepper: ZStepper? = null
    /**
     * Last item passed to setData, kept even when it is null so handlers and attach tracking see
     * the current binding.
     */
    var snippetData: ImageTextSnippetDataType26? = null

    init {

        stepper = findViewById(R.id.dish_stepper)

        // Applies the same base spacing on all four sides of the container, so the tags, image and
        // stepper sit inside this inset.
        rootContainer.setPadding(spacing, spacing, spacing, spacing)
        rootContainer.stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

        // Full width and wrap-content height, so the snippet spans its parent and grows with its
        // content.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setData(data: ImageTextSnippetDataType26?) {
        snippetData = data
        // A null item is still stored above, but the views keep whatever they showed before.
        data ?: return

        ViewUtils2.setTextData(
            title,
            ZTextData.create(
                type = 34,
                textData = data.titleData,
                colorResId = R.color.sushi_grey_900
            )
        )

        // With an overlay the subtitle always takes exactly two lines, so its height stays the
        // same; otherwise any line count is allowed.
        if (data.overlayAnimation != null) {
            subtitle1.setLines(2)
        } else {
            subtitle1.minLines = 0
            subtitle1.maxLines = Int.MAX_VALUE
        }

        ViewUtils2.setTextDataWithOptions(
            subtitle1,
            ZTextData.create(
                type = 22,
                textData = data.subtitleData,
                colorResId = R.color.sushi_grey_700
            )
        )

        if (data.overlayAnimation != null) {
            // Image width in pixels used for truncation: the explicit width, else height times
            // aspect ratio (height 40 dp at ratio 1.5 gives dpToPx(40) * 1.5), else the size_32
            // dimension.
            val width: Number = data.imageData?.width?.let { ViewUtils.dpToPx(it) }
                ?: data.imageData?.height?.let {
                    ViewUtils2.dpToPx(it) * (data.imageData?.aspectRatio ?: 1f)
                }
                ?: resources.getDimensionPixelOffset(R.dimen.size_32)

            // Leave room for the image and surrounding spacing when truncating
            subtitle1.setTextTruncatedToLines(
                data.subtitleData?.text.toString(),
                data.subtitleData?.maxTruncationLineLimit ?: 2,
                width.toFloat() + (spacing * 5)
            )
        }

        ViewUtils2.setTextDataWithOptions(
            subtitle2,
            ZTextData.create(
                type = 22,
                textData = data.subtitle2Data,
                colorResId = R.color.sushi_grey_700
            )
        )

        // The image is loaded with aspect ratio 1 and size_32 as its fallback size, and
        // applyImageDimensions then sizes it from the same data.
        ViewUtils2.loadImageData(image, data.imageData, 1.0f, R.dimen.size_32)

        ViewUtils2.applyImageDimensions(image, data.imageData, 1.0f)

        ViewUtils2.setIconData(rightIcon, data.iconData)

        // The listener reads snippetData when it is clicked rather than capturing data, so it
        // reports the item bound at click time.
        this.let {
            if (data.clickAction != null) {
                it.setOnClickListener {
                    interaction?.onImageTextType26ItemClicked(snippetData)
                }
            } else {
                it.isClickable = false
            }
        }

        // A new listener is attached on every bind and holds this view, so stepper events reach
        // the current snippetData.
        stepper?.setStepperInterface(QuantityStepperListener(this))

        stepper?.let { stepper ->
            data.stepperData?.count = data.quantity
            // The stepper data is changed in place: count is overwritten with the item quantity
            // and the size is forced to medium before it is converted for display.
            data.stepperData?.size = "medium"
            ViewUtils2.setStepperData(stepper, ZStepperData.fromStepperDataDefault(data.stepperData))
            // Stepper colours are applied only when the item has its own colour config.
            data.stepperData?.colorConfig?.let { colorConfig ->
                UiViewUtils.applyStepperColors(
                    context,
                    stepper,
                    colorConfig,
                    stepperColors
                )
            }
        }

        // True only when the tag list is non-null and non-empty; the block always returns true,
        // and a null or empty list yields false.
        val isTagsShown = data.tags?.takeIf { it.isNotEmpty() }?.let { tagDataList ->
            tagsScrollView.visibility = View.VISIBLE
            tagsContainer.visibility = View.VISIBLE
            ViewUtils2.getColorFromData(context, data.bgColor)?.let {
                rootContainer.setBackgroundColor(it)
            }
            // Old chips are cleared first, so binding a recycled view again does not add duplicate
            // tags.
            tagsContainer.removeAllViews()
            for (tagData in tagDataList) {
                val imageTagView = ZImageTagView(context)
                imageTagView.bindTag(tagData)
                ViewUtils2.setMarginDimens(imageTagView, end = R.dimen.sushi_spacing_extra)
                imageTagView.setBackgroundColor(resources.getColor(R.color.sushi_white))
                imageTagView.setPadding(
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                    resources.getDimensionPixelOffset(R.dimen.size_12),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                    resources.getDimensionPixelOffset(R.dimen.size_12)
                )
                // Draws a white chip with a 6-size corner radius and a stroke in the item's
                // background colour, and skips it when that colour cannot be resolved.
                imageTagView.context?.let { tagContext ->
                    ViewUtils2.resolveColor(tagContext, data.bgColor)?.let {
                        ViewUtils2.setRoundedStrokeBackground(
                            imageTagView,
                            imageTagView.resources.getColor(R.color.sushi_white),
                            imageTagView.resources.getDimensionPixelOffset(R.dimen.size_6),
                            it.toInt(),
                            imageTagView.resources.getDimensionPixelOffset(R.dimen.size_6),
                            null
                        )
                    }
                }
                imageTagView.clipToOutline = true
                imageTagView.image.setPadding(
                    0, 0,
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                    0
                )
                // Each tag icon gets a fixed size22 by spacing-extra box, and its layout params
                // are replaced unless its current size already matches.
                val width = resources.getDimensionPixelOffset(R.dimen.size22)
                val height =
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                if (!(imageTagView.image.height == height && imageTagView.image.width == width)) {
                    val params =
                        LinearLayout.LayoutParams(width, height)
                    imageTagView.image.layoutParams = params
                }

                imageTagView.text.setTextViewType(22)
                imageTagView.text.setBackgroundColor(resources.getColor(R.color.sushi_white))
                tagsContainer.addView(imageTagView)
            }
            true
        } ?: false

        // Without tags the container is cleared and both the chips and their scroll view are
        // hidden, so stale chips from an earlier item do not show.
        if (!isTagsShown) {
            tagsContainer.removeAllViews()
            tagsContainer.visibility = View.GONE
            tagsScrollView.visibility = View.GONE
        }

        // The rounded, bordered background is used only when shouldUseDecoration is exactly false
        // (null does not count) and both border and bgColor exist; the radius comes from the
        // border, else from cornerRadiusData, else 0, and the stroke uses the first border colour.
        if (data.shouldUseDecoration == false && data.border != null && data.bgColor != null) {
            ViewUtils2.setRoundedBackground(
                rootContainer,
                ViewUtils2.getColorFromData(context, data.bgColor)
                    ?: context.resources.getColor(R.color.color_transparent),
                data.border?.radius?.let { ViewUtils2.floatDpToPx(it) }?.toFloat()
                    ?: data.cornerRadiusData?.cornerRadius?.let { ViewUtils2.dpToPx(it) }?.toFloat() ?: 0F,
                ViewUtils2.getColorFromData(context, ListUtils2.safeGet(0, data.border?.colors))
                    ?: context.resources.getColor(R.color.color_transparent),
                data.border?.width?.let { ViewUtils2.floatDpToPx(it).toInt() } ?: 0
            )
        } else {
            // Both backgrounds are cleared here, which also removes the colour set in the tags
            // block, so the tag background colour is applied again below.
            background = null
            rootContainer.background = null
            if (isTagsShown) {
                ViewUtils2.getColorFromData(context, data.bgColor)?.let {
                    rootContainer.setBackgroundColor(it)
                }
            }
        }

        // The overlay shows only when an animation exists and hasInteracted is exactly false; a
        // null hasInteracted hides it.
        val isOverlayShown = data.overlayAnimation?.takeIf {
            data.hasInteracted == false
        }?.let { overlayAnimationData ->
            rootContainer.visibility = View.INVISIBLE
            overlayLottie.visibility = View.VISIBLE
            ViewUtils2.applyCornerRadius(
                data.border?.radius?.let { ViewUtils2.floatDpToPx(it) }?.toFloat() ?: 0F,
                0,
                overlayLottie
            )
            overlayLottie.setAnimationFromUrl(overlayAnimationData.url)
            // Tapping the overlay forwards its click action with the item's transactionId as the
            // extra object, and does nothing when there is no click action.
            overlayLottie.setOnClickListener {
                snippetData?.overlayAnimation?.clickAction?.let {
                    interaction?.handleClickActionWithExtraType(
                        clickAction = it,
                        extraObject = snippetData?.transactionId
                    )
                }
            }
            true
        } ?: false
        // When no overlay is shown, the overlay is hidden and the content made visible, undoing
        // any overlay state left from an earlier bind.
        if (!isOverlayShown) {
            overlayLottie.visibility = View.GONE
            rootContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Reports the item as viewed on its first attach only; the isTracked flag stays on the data
     * object, so reattaching the same item does not report it again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        snippetData?.apply {
            if (!isTracked) {
                interaction?.onImageTextType26ItemViewed(this)
            }
        }
        snippetData?.isTracked = true
    }
}
