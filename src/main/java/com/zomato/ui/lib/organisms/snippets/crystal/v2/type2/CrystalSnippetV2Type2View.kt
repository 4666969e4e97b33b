/*
 * Renders one CrystalSnippetDataType2 item as a card with several parts: a left image with a
 * gradient and overlay icon, a title with a tag, subtitles, a rating, a right icon and right
 * image, a background image, and either one button or a row of up to three. The constructor
 * inflates the layout and caches every child view. setData then shows, hides, sizes and wires each
 * part from the data, replacing listeners and padding left by an earlier bind. Clicks go to the
 * optional interaction, and a root click falls back to a left-image tooltip when the snippet has
 * no action of its own. Until setData stores currentData, a root click does nothing.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.v2.type2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineLoadingCallback
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineViewHelper
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * The interaction is fixed at construction and may be null, in which case every click path below
 * ends without a call. Implementing DataHolder lets callers holding it by that type bind through
 * setData.
 */
class CrystalSnippetV2Type2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: CrystalSnippetV2Type2Interaction? = null
) : ConstraintLayout(context, attrs, defStyle), DataHolder<CrystalSnippetDataType2> {

    /**
     * Holds the last non-null data passed to setData. The root click listener reads it when the
     * click happens, so a click acts on the most recent bind. It stays null until the first
     * non-null bind.
     */
    var currentData: CrystalSnippetDataType2? = null

    /**
     * Mutable: each right-icon bind overwrites it with macro or femto spacing just before using it
     * as padding, so its starting value only matters until then.
     */
    private var iconPadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

    /**
     * Resolved once at construction. Most are whole pixels from getDimensionPixelSize, but
     * iconTextSize keeps the float from getDimension.
     */
    private val femtoSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    private val nanoSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
    private val microSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
    private val iconTextSize = resources.getDimension(R.dimen.size_5)
    private val miniSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
    private val macroSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
    private val iconContainerSize = resources.getDimensionPixelSize(R.dimen.size_38)

    /**
     * Default left-image size, used when the data gives no height or width. It is assigned in init
     * after inflation.
     */
    private val imageSize: Int
    private var onlyButton: ZButton
    private var spaceView: Space
    private var firstButton: ZButton
    private var middleButton: ZButton
    private var secondButton: ZButton
    private var verticalSeparator: View
    private var verticalSeparator2: View
    private val leftImageContainer: FrameLayout
    private val imageGradient: View
    private val image: ZRoundedImageView
    private val title: ZTextView
    private val titleTag: ZTag
    private val subtitle: ZTextView
    private val rightIcon: ZIconFontTextView
    private val bgImage: ZRoundedImageView
    private val rightImage: ZRoundedImageView
    private val llContainer: ConstraintLayout
    private val subtitle2: ZTextView
    private val ratingView: RatingSnippetItem
    private val subtitleRatingContainer: LinearLayout
    private val textLayout: ConstraintLayout
    private val overlayIcon: ZIconFontTextView
    private val secondButtonLoader: ZProgressView
    private val buttonLayout1: View
    private val buttonLayout2: View

    init {
        // Inflates into this view itself, so every findViewById below searches the inflated
        // children; the lookups must come after this call.
        inflate(context, R.layout.layout_crystal_snippet_v2_type_2, this)

        imageSize = resources.getDimensionPixelSize(R.dimen.size_48)

        onlyButton = findViewById(R.id.only_button)
        spaceView = findViewById(R.id.space_view)
        firstButton = findViewById(R.id.first_button)
        middleButton = findViewById(R.id.middle_button)
        secondButton = findViewById(R.id.second_button)
        verticalSeparator = findViewById(R.id.vertical_separator)
        verticalSeparator2 = findViewById(R.id.vertical_separator_2)
        leftImageContainer = findViewById(R.id.left_image_container)
        imageGradient = findViewById(R.id.image_gradient)
        image = findViewById(R.id.image)
        title = findViewById(R.id.title)
        titleTag = findViewById(R.id.title_tag)
        subtitle = findViewById(R.id.subtitle)
        rightIcon = findViewById(R.id.right_icon)
        bgImage = findViewById(R.id.bg_image)
        rightImage = findViewById(R.id.right_image)
        llContainer = findViewById(R.id.ll_container)
        subtitle2 = findViewById(R.id.subtitle2)
        ratingView = findViewById(R.id.rating_view)
        subtitleRatingContainer = findViewById(R.id.subtitle_rating_container)
        textLayout = findViewById(R.id.text_layout)
        overlayIcon = findViewById(R.id.overlay_icon)
        secondButtonLoader = findViewById(R.id.second_button_loader)
        buttonLayout1 = findViewById(R.id.button_layout_1)
        buttonLayout2 = findViewById(R.id.button_layout_2)

        // Debounced root click. It reads currentData at click time instead of capturing it, so a
        // rebind changes what a later click does.
        setOnClickListener(object : DebouncedOnClickListener(300) {
            override fun onDebouncedClick(v: View) {
                v ?: return
                val clickActionData = currentData?.clickAction
                // Forwarding needs both an action and an interaction; an action with no
                // interaction falls through to the tooltip path.
                if (clickActionData != null && interaction != null) {
                    interaction.onCrystalSnippetV2Type2Clicked(clickActionData)
                } else {
                    // Without a handled snippet click, a tooltip on the left image is shown instead
                    val clickAction = currentData?.leftImage?.clickAction?.actionData
                    // Only a TooltipActionData qualifies; any other action type on the left image
                    // leads to no tooltip here.
                    val tooltipData = if (clickAction is TooltipActionData) {
                        clickAction
                    } else {
                        null
                    }
                    tooltipData?.let {
                        // The left image container goes along with the tooltip data, both by id
                        // and as a view.
                        interaction?.showTooltip(it, leftImageContainer.id, leftImageContainer)
                    }
                }
            }
        })
    }

    /**
     * Sets button padding from the button's type. A null type keeps whatever padding the button
     * already has. "text" removes all padding. Any other value gets macro spacing on the top and
     * bottom and micro spacing on the left and right.
     */
    private fun applyButtonPadding(button: ZButton, type: String?) {
        if (type == null) return

        if (type == "text") {
            button.setPadding(0, 0, 0, 0)
        } else {
            val verticalPadding = ViewUtils2.dimenToPx(R.dimen.sushi_spacing_macro, context)
            val paddingHorizontal = ViewUtils2.dimenToPx(R.dimen.sushi_spacing_micro, context)
            button.setPadding(
                paddingHorizontal, verticalPadding, paddingHorizontal, verticalPadding
            )
        }
    }

    /**
     * Null data returns at once, keeping the earlier currentData and every view as it was. The
     * sections below run in order, and some views, notably llContainer and spaceView, are written
     * more than once, so the last write decides.
     */
    override fun setData(data: CrystalSnippetDataType2?) {
        data ?: return
        this.currentData = data

        // Left Image
        TimelineViewHelper.bindImageOrAnimation(
            context = context,
            imageData = data.leftImage,
            lottieImage = null,
            image = image,
            imageContainer = leftImageContainer,
            imageSize = imageSize
        )
        val hasLeftImage = data.leftImage != null
        if (hasLeftImage) {
            // The diameter is the data height passed through dpToPx, or imageSize if there is
            // none. The border counts twice because it lies on both sides. Example: a height
            // giving 96 px and a border width giving 2 px make borderSize 4, so the gradient
            // becomes a 92 px square.
            val diameter = data.leftImage?.height?.run { ViewUtils2.dpToPx(this) } ?: imageSize
            val borderSize = data.leftImage?.border?.width?.run { (ViewUtils2.floatDpToPx(this) * 2).toInt() } ?: 0
            val width = diameter - borderSize
            leftImageContainer.visibility = View.VISIBLE
            (imageGradient.layoutParams as? FrameLayout.LayoutParams)?.apply {
                height = width
                this.width = width
            }
            // Uses the image bgColor when it resolves, and otherwise removes the background, so no
            // colour from a previous bind remains.
            val bgColor = ViewUtils2.resolveColor(context, data.leftImage?.bgColor)
            if (bgColor != null) {
                image.setBackgroundColor(bgColor)
            } else {
                image.background = null
            }
        } else {
            // With no left image the container is gone, but its constraints are still rewritten
            // below.
            leftImageContainer.visibility = View.GONE
        }
        // The bottom is tied to the text block only when there is a title without a subtitle
        leftImageContainer.layoutParams = (leftImageContainer.layoutParams as? ConstraintLayout.LayoutParams)?.also {
            it.topToTop = textLayout.id
            // Example: title "Offer" with a null or blank subtitle ties the bottom to textLayout.
            // Any non-blank subtitle, or a blank title, leaves the bottom unset, so only the top
            // is aligned.
            it.bottomToBottom = if (!data.title?.text.isNullOrBlank() && data.subtitle?.text.isNullOrBlank()) {
                textLayout.id
            } else {
                ConstraintLayout.LayoutParams.UNSET
            }
        }
        // Runs after the gradient has been sized above, and passes the gradient view along with
        // the overlay icon.
        TimelineViewHelper.bindOverlayIcon(overlayIcon, data.leftImage, imageGradient)

        // Space View
        if (data.leftImage != null) {
            // Shown whenever there is a left image; the single-button branch below may later
            // resize or hide it.
            spaceView.visibility = View.VISIBLE
            // The image's own listener is replaced or cleared only when a left image exists. With
            // none, the container is gone and any old listener stays on the image.
            if (data.leftImage?.clickAction != null) {
                image.setOnClickListener {
                    data.leftImage?.clickAction?.let { interaction?.onCrystalSnippetV2Type2Clicked(it) }
                }
            } else {
                image.setOnClickListener(null)
            }
        } else {
            spaceView.visibility = View.GONE
        }

        // Title
        if (data.title != null) {
            ViewUtils2.setTextData(
                title, ZTextData.Companion.create(
                    24,
                    data.title,
                    colorAttr = android.R.attr.textColorPrimary
                )
            )
        } else {
            // A null title only hides the view; the other branch sets no visibility here.
            title.visibility = View.GONE
        }

        // Title Tag
        data.titleTag?.let { tag ->
            titleTag.visibility = View.VISIBLE
            titleTag.setZTagDataWithVisibility(
                ZTagData.Companion.create(tag)
            )
            // The fill colour comes from tagColorData and the stroke colour from borderColor, each
            // falling back to white. The corner radius is microSpacing and the stroke width is
            // dimen_point_seven.
            ViewUtils2.setBackgroundWithStroke(
                titleTag,
                ViewUtils2.resolveColor(context, tag.tagColorData)
                    ?: resources.getColor(R.color.sushi_white),
                microSpacing.toFloat(),
                ViewUtils2.resolveColor(context, tag.borderColor)
                    ?: resources.getColor(R.color.sushi_white),
                resources.getDimensionPixelSize(R.dimen.dimen_point_seven)
            )
            titleTag.setPadding(
                miniSpacing,
                nanoSpacing,
                miniSpacing,
                nanoSpacing
            )
        } ?: run {
            titleTag.visibility = View.GONE
        }

        // Subtitle
        if (data.subtitle != null) {
            ViewUtils2.setTextData(
                subtitle, ZTextData.Companion.create(
                    21,
                    data.subtitle,
                    colorResId = R.color.sushi_grey_700
                )
            )
        } else {
            subtitle.visibility = View.GONE
        }

        // Right Icon
        data.rightIconData?.let { rightIconData ->
            rightIcon.visibility = View.VISIBLE
            rightIcon.text = rightIconData.code
            rightIcon.setTextColor(
                rightIcon.context?.let { ViewUtils2.getColorFromData(it, rightIconData.color) } ?: 0
            )
            // Installed even when the icon has no clickAction; a tap then does nothing.
            rightIcon.setOnClickListener {
                rightIconData.clickAction?.let { interaction?.onCrystalSnippetV2Type2Clicked(it) }
            }
            ViewUtils2.setRoundedBackground(
                rightIcon,
                bgColor = resources.getColor(R.color.sushi_white),
                cornerRadius = femtoSpacing.toFloat(),
                strokeWidth = rightIconData.border?.width?.let {
                    ViewUtils2.dpToPx(it.toInt())
                } ?: femtoSpacing,
                borderColor = ViewUtils2.resolveColor(
                    context,
                    rightIconData.border?.colors?.let { ListUtils2.getItemOrNull(0, it) }
                )
                    ?: resources.getColor(R.color.sushi_white)
            )

            // A border gives a fixed iconContainerSize square with iconTextSize text and macro
            // padding. No border wraps the content with femto padding. Both branches reassign the
            // layout params, so a rebind can switch between the two sizes.
            if (rightIconData.border != null) {
                rightIcon.layoutParams = rightIcon.layoutParams.apply {
                    height = iconContainerSize
                    width = iconContainerSize
                }
                rightIcon.textSize = iconTextSize
                iconPadding = macroSpacing
            } else {
                rightIcon.layoutParams = rightIcon.layoutParams.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                rightIcon.textSize = macroSpacing.toFloat()
                iconPadding = femtoSpacing
            }
            rightIcon.setPadding(
                iconPadding,
                iconPadding,
                iconPadding,
                iconPadding
            )
        } ?: run {
            rightIcon.visibility = View.GONE
        }

        // Buttons
        if (data.middleButton != null || data.rightButton != null) {
            // Multiple buttons
            buttonLayout1.visibility = View.GONE
            buttonLayout2.visibility = View.VISIBLE

            // Left Button
            data.leftButton?.let { leftButton ->
                firstButton.visibility = View.VISIBLE
                firstButton.updateData(leftButton)
                applyButtonPadding(firstButton, leftButton.type)
                firstButton.setOnClickListener {
                    leftButton.clickAction?.let { interaction?.onCrystalSnippetV2Type2Clicked(it) }
                }
            } ?: run {
                firstButton.visibility = View.GONE
                // Clearing the listener stops a hidden button from keeping an action from an
                // earlier bind.
                firstButton.setOnClickListener(null)
            }

            // Middle Button
            data.middleButton?.let { middleButton ->
                this.middleButton.visibility = View.VISIBLE
                this.middleButton.updateData(middleButton)
                applyButtonPadding(this.middleButton, middleButton.type)
                this.middleButton.setOnClickListener {
                    middleButton.clickAction?.let { interaction?.onCrystalSnippetV2Type2Clicked(it) }
                }
            } ?: run {
                this.middleButton.visibility = View.GONE
                this.middleButton.setOnClickListener(null)
            }

            // Right Button
            if (data.rightButton != null) {
                secondButton.visibility = View.VISIBLE
                secondButton.updateData(data.rightButton)
                applyButtonPadding(secondButton, data.rightButton?.type)
                // Zero-delay debounce. The right button does not forward its own clickAction. It
                // calls onRetryClicked, then onTimelineItemClicked with the whole data and a
                // loading callback built on this button and its loader view.
                secondButton.setOnClickListener(object : DebouncedOnClickListener(0L) {
                    override fun onDebouncedClick(v: View) {
                        interaction?.onRetryClicked()
                        interaction?.onTimelineItemClicked(
                            data,
                            TimelineLoadingCallback(secondButton, secondButtonLoader, null)
                        )
                        // Compared with false, so tracking runs only when the right button exists
                        // and disableClickTracking returns false; a null rightButton skips it.
                        if (data.rightButton?.disableClickTracking() == false) {
                            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let {
                                it.trackClick(data.rightButton)
                            }
                        }
                    }
                })
            } else {
                secondButton.visibility = View.GONE
                secondButton.setOnClickListener(null)
            }

            // Both separators follow one flag, and null counts as false.
            if (data.showButtonSeparator == true) {
                verticalSeparator.visibility = View.VISIBLE
                verticalSeparator2.visibility = View.VISIBLE
            } else {
                verticalSeparator.visibility = View.GONE
                verticalSeparator2.visibility = View.GONE
            }
        } else {
            buttonLayout1.visibility = View.VISIBLE
            buttonLayout2.visibility = View.GONE

            data.leftButton?.let { leftButton ->
                onlyButton.visibility = View.VISIBLE
                onlyButton.updateData(leftButton)
                applyButtonPadding(onlyButton, leftButton.type)

                // The spacer width is set to the left image width passed through dpToPx, or to
                // imageSize when the width is missing. With no left image the spacer is hidden.
                if (data.leftImage != null) {
                    spaceView.layoutParams.width =
                        data.leftImage?.width?.run {
                            ViewUtils2.dpToPx(this)
                        } ?: imageSize
                    spaceView.visibility = View.VISIBLE
                } else {
                    spaceView.visibility = View.GONE
                }
                onlyButton.setOnClickListener {
                    leftButton.clickAction?.let { interaction?.onCrystalSnippetV2Type2Clicked(it) }
                }
            } ?: run {
                // With no left button, spaceView keeps the visibility set in the left-image
                // section above.
                onlyButton.visibility = View.GONE
                onlyButton.setOnClickListener(null)
            }
        }

        // Background Image
        data.bgImage?.let {
            bgImage.visibility = View.VISIBLE
            // The background image is shown and filled only when bgImage is present, and hidden
            // otherwise.
            ViewUtils2.setImageData(bgImage, it)
        } ?: run {
            bgImage.visibility = View.GONE
        }

        // Right Image
        TimelineViewHelper.bindRoundedImage(
            imageSize = resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
            image = rightImage,
            data = data.rightImage
        )

        // Subtitle 2
        if (data.subtitle2 != null) {
            // This llContainer visibility is provisional, because the rating block and the
            // title/subtitle check below both overwrite it.
            llContainer.visibility = View.VISIBLE
            subtitle2.visibility = View.VISIBLE
            ViewUtils2.setTextData(
                subtitle2,
                ZTextData.Companion.create(
                    13,
                    data.subtitle2,
                    colorResId = R.color.sushi_grey_800
                )
            )
        } else {
            llContainer.visibility = View.GONE
            subtitle2.visibility = View.GONE
        }

        // Rating Snippet
        val ratingSnippet = data.ratingSnippet
        if (ratingSnippet != null) {
            llContainer.visibility = View.VISIBLE
            ratingView.visibility = View.VISIBLE
            // Passes a one-item list holding the rating snippet; the first argument is null.
            ratingView.setRatingItems(
                null,
                arrayListOf(ratingSnippet)
            )
        } else {
            llContainer.visibility = View.GONE
            ratingView.visibility = View.GONE
        }

        // The shared row shows if either subtitle2 or the rating exists, separately from the
        // per-view hiding above.
        if (data.subtitle2 != null || data.ratingSnippet != null) {
            subtitleRatingContainer.visibility = View.VISIBLE
        } else {
            subtitleRatingContainer.visibility = View.GONE
        }

        // This is the last write to llContainer, so it shows only when title or subtitle is
        // non-null, whatever subtitle2 or the rating set. Example: with only subtitle2 present,
        // the rating block hides llContainer and this check keeps it gone.
        if (data.subtitle != null || data.title != null) {
            llContainer.visibility = View.VISIBLE
            textLayout.visibility = View.VISIBLE
        } else {
            llContainer.visibility = View.GONE
            textLayout.visibility = View.GONE
        }

        // The bottom margin is sushi_spacing_base only when the multi-button row is used, and the
        // float dimension is truncated to Int.
        ViewUtils2.setMargins(
            llContainer,
            bottomMargin = if (data.rightButton != null || data.middleButton != null) {
                resources.getDimension(R.dimen.sushi_spacing_base).toInt()
            } else {
                0
            }
        )

        // A ripple foreground is set only when the snippet has its own clickAction, which matches
        // the forwarding branch of the root click. Otherwise the background is cleared, even
        // though a tap can still show a tooltip.
        if (this.currentData?.clickAction != null) {
            UiViewUtils.setRippleForegroundDefault(this)
        } else {
            UiViewUtils.clearBackground(this)
        }
    }
}
