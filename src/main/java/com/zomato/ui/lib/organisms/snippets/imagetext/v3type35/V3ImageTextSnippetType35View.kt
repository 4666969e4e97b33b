/*
 * Binds one data object to an inflated card layout made of an image, tags, titles, a bottom strip
 * with an optional button or right icon, an optional overflow strip and a lottie toggle. setData
 * stores the data in currentData first, then sets every child's text, visibility, constraints,
 * elevation, corners and click handling from it. The click and animator listeners set up in init
 * read currentData only when they fire, so they act on whatever was bound last. The overflow
 * strip's height is measured after layout through a posted updateOverflowOffset call, which sets
 * the bottom strip's margin.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type35

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.getTextSizeForType
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.SideConfig
import com.zomato.ui.atomiclib.utils.applyScaleType
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.dpToPxFloat
import com.zomato.ui.atomiclib.utils.floatDpToPx
import com.zomato.ui.atomiclib.utils.getDimensionPx
import com.zomato.ui.atomiclib.utils.toTextViewType
import com.zomato.ui.atomiclib.utils.loadImageData
import com.zomato.ui.atomiclib.utils.parseGravity
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setBackgroundWithBorder
import com.zomato.ui.atomiclib.utils.setClickListenerWithData
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.setImageDimensions
import com.zomato.ui.lib.utils.setImageDimensions
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setRoundedOutline
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setTextDataOrHide
import com.zomato.ui.atomiclib.utils.setViewCornerRadius
import com.zomato.ui.atomiclib.utils.updateMargins
import com.zomato.ui.atomiclib.utils.setMarginsWithDimens
import com.zomato.ui.atomiclib.utils.setTextOrHide
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2

/**
 * Card view that can be built from code or XML. The optional interaction receives the card, button
 * and toggle events, and DataHolder lets list code bind data through setData.
 */
class V3ImageTextSnippetType35View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE,
    val interaction: V3ImageTextSnippetType35Interaction? = null
) : ConstraintLayout(context, attrs, defStyle, defStyleRes), DataHolder<V3ImageTextSnippetDataType35> {

    /**
     * These sizes are resolved to pixels once per view. setData then picks between them depending
     * on shouldHideElevation, the border data and whether the button is present.
     */
    private val primaryElevation: Float = getDimensionPx(R.dimen.sushi_spacing_femto, context).toFloat()
    /**
     * Only used as the title's bottom margin when subtitle3Data is present. Otherwise size_8 is
     * used instead.
     */
    private val titleTopMargin: Int = getDimensionPx(R.dimen.dimen_2, context)
    /**
     * Used twice: as the bottom strip's top and bottom padding when there is no button, and as the
     * minimum auto-size text size in pixels when there is one.
     */
    private val verticalPadding: Int = getDimensionPx(R.dimen.dimen_10, context)
    private val secondaryElevation: Float = getDimensionPx(R.dimen.sushi_spacing_pico, context).toFloat()
    /**
     * A pixel dimension passed through dpToPx. It is added to both corner-radius formulas in
     * setData.
     */
    private val halfStrokeWidth: Int = dpToPx(getDimensionPx(R.dimen.dimen_point_five, context))
    /**
     * Fallback corner radius in pixels, used whenever the data gives no radius.
     */
    private val defaultRadius: Float = getDimensionPx(R.dimen.dimen_20, context).toFloat()

    interface V3ImageTextSnippetType35Interaction : SnippetInteraction {
        // Called for a card tap, and also for a button tap when the button has no clickAction of
        // its own.
        fun onV3ImageTextSnippetType35Clicked(data: V3ImageTextSnippetDataType35?)
        // Called with the button's own clickAction when it has one.
        fun onV3ImageTextSnippetType35ButtonClicked(actionData: ActionItemData?)
    }

    /**
     * Written by setData before anything else. Listeners read it when they fire, not when they are
     * attached, so they always see the latest binding.
     */
    var currentData: V3ImageTextSnippetDataType35? = null

    private val gradientView: View
    private val topOverlayView: View
    private val imageView: ZRoundedImageView
    private val topTag: ZTag
    private val leftTag: ZTag
    private val titleText: ZTextView
    private val subtitle1Text: ZTextView
    private val subtitle2Text: ZTextView
    private val subtitle3Text: ZTextView
    private val subtitle4Text: ZTextView
    /**
     * Bound to the subtitle_6 view. It sits inside the overflow strip, and its measured height
     * drives updateOverflowOffset.
     */
    private val overflowText: ZTextView
    private val subtitle7Text: ZTextView
    private val addButton: ZButton
    private val rightIcon: ZIconFontTextView
    private val topLeftImage: ZRoundedImageView
    private val leftImage: ZRoundedImageView
    private val bottomContainer: ConstraintLayout
    private val overflowContainer: LinearLayoutCompat
    private var topRightLottie: ZLottieAnimationView
    private val topTitleText: ZTextView

    init {
        // Inflates into this view itself, attachToRoot true, so every findViewById below searches
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_35, this, true)
        gradientView = findViewById(R.id.gradient_view)
        topOverlayView = findViewById(R.id.top_overlay_view)
        imageView = findViewById(R.id.image)
        topTag = findViewById(R.id.top_tag)
        leftTag = findViewById(R.id.left_tag)
        titleText = findViewById(R.id.title)
        subtitle1Text = findViewById(R.id.subtitle_1)
        subtitle2Text = findViewById(R.id.subtitle_2)
        subtitle3Text = findViewById(R.id.subtitle_3)
        subtitle4Text = findViewById(R.id.subtitle_4)
        overflowText = findViewById(R.id.subtitle_6)
        subtitle7Text = findViewById(R.id.subtitle_7)
        addButton = findViewById(R.id.add_button)
        rightIcon = findViewById(R.id.right_icon)
        topLeftImage = findViewById(R.id.top_left_image)
        leftImage = findViewById(R.id.left_image)
        bottomContainer = findViewById(R.id.bottom_container)
        overflowContainer = findViewById(R.id.overflow_container)
        topRightLottie = findViewById(R.id.top_right_lottie)
        topTitleText = findViewById(R.id.top_title)
        // Zero-radius ripple on the whole card, transparent at rest with a grey_900 ripple color.
        com.zomato.ui.android.utils.ViewUtils.setRippleBackground(
            0f,
            ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(context, R.color.sushi_grey_900),
            this
        )
        topRightLottie.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(view: View) {
                // The toggle does nothing unless the bound data has a rightToggleButton.
                currentData?.rightToggleButton?.let {
                    val cta = interaction
                    // The interaction is cast to SnippetInteraction2 on the next line. That yields
                    // null when the interaction doesn't implement it, and SnippetHelper then
                    // receives a null interaction.
                    val toggleInteraction = cta as? SnippetInteraction
                    SnippetHelper.toggleSelection(it, toggleInteraction as? SnippetInteraction2, it.uniqueId)
                }
            }
        })
        // The animation state is stored on the data object, not on the view. A recycled view bound
        // to the same data can then read back where the animation stood.
        topRightLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                currentData?.currentAnimationState = 0
            }

            override fun onAnimationEnd(animation: Animator) {
                currentData?.currentAnimationState = 2
            }

            override fun onAnimationStart(animation: Animator) {
                currentData?.currentAnimationState = 3
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * Applies the right icon from currentData and gives it a pill or circle background. The radius
     * is half the layout height, so a 48 px tall icon gets a 24 px radius.
     */
    fun updateRightIcon() {
        rightIcon.setIconData(currentData?.bottomContainer?.rightIcon)
        setRoundedBackground(
            (rightIcon.layoutParams.height / 2f).coerceAtLeast(0f),
            (rightIcon.layoutParams.height / 2f).coerceAtLeast(0f),
            resolveColor(context, currentData?.bottomContainer?.rightIcon?.bgColor)
                ?: ContextCompat.getColor(context, R.color.z_red),
            rightIcon
        )
    }


    override fun setData(data: V3ImageTextSnippetDataType35?) {
        // A null call returns early and leaves the previous binding on screen untouched.
        data ?: return
        currentData = data
        bottomContainer.setBackgroundColor(resolveColor(context, currentData?.bottomContainer?.bgColorData)
            ?: ContextCompat.getColor(context, R.color.sushi_grey_900))
        // With shouldHideElevation the card uses the small femto elevation when an overflow strip
        // exists and the smaller pico elevation otherwise. Without it, all three views use the
        // larger macro and loose values.
        if (currentData?.shouldHideElevation == true) {
            elevation = if (currentData?.overflowContainer != null) {
                primaryElevation
            } else {
                secondaryElevation
            }
            topTitleText.elevation = primaryElevation
            bottomContainer.elevation = primaryElevation
        } else {
            elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro).toFloat()
            topTitleText.elevation = getDimensionPx(R.dimen.sushi_spacing_loose, context).toFloat()
            bottomContainer.elevation = getDimensionPx(R.dimen.sushi_spacing_loose, context).toFloat()
        }
        // Gravity is only set when an alignment is given. Otherwise the gravity left from the
        // layout or an earlier binding stays.
        currentData?.bottomContainer?.titleData?.alignment?.let {
            subtitle2Text.gravity = parseGravity(it)
        }
        ZTextData.create(
            zTextData = data.bottomContainer?.titleData,
            overrideTextSize = 22,
            overrideColor = R.color.sushi_white,
            overrideMaxLines = 1
        ).let {
            subtitle2Text.setTextDataOrHide(data = it)
        }

        ZTextData.create(
            zTextData = data.bottomContainer?.subtitle2Data,
            overrideTextSize = 31,
            overrideColor = R.color.sushi_grey_400
        ).let {
            subtitle4Text.setTextDataOrHide(data = it)
        }

        // The amount text defaults to END gravity when no alignment is given.
        subtitle4Text.gravity = data.bottomContainer?.subtitle2Data?.alignment?.let {
            parseGravity(it)
        } ?: Gravity.END

        // The else block runs when bottomContainer is null and also when its buttonData is null.
        // In that case the inner let returns null, so the outer let does too. When a button
        // exists, the inner let ends with setPadding, which returns Unit, and the else block is
        // skipped.
        data.bottomContainer?.let { bottomContainerData ->
            bottomContainerData.buttonData?.let { buttonData ->
                addButton.visibility = View.VISIBLE
                addButton.setButtonData(buttonData)
                addButton.cornerRadius = getDimensionPx(R.dimen.sushi_spacing_mini, context)

                buttonData.font?.let { fontData ->
                    addButton.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        ZTextView.getTextSizeForType(
                            fontData.toTextViewType(),
                            context.resources
                        ).toFloat()
                    )
                }

                // The Unit result of the configuration call keeps the fallback from running. So
                // auto-size is turned off only when the title has no font.
                currentData?.bottomContainer?.titleData?.font?.let { titleFontData ->
                    subtitle2Text.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                    // Auto-size range runs from verticalPadding pixels up to the title font's
                    // size, in 1 px steps. The button constraints below give the text a bounded
                    // height to shrink into.
                    subtitle2Text.setAutoSizeTextTypeUniformWithConfiguration(
                        verticalPadding,
                        ZTextView.getTextSizeForType(
                            titleFontData.toTextViewType(),
                            resources
                        ),
                        1, TypedValue.COMPLEX_UNIT_PX
                    )
                } ?: subtitle2Text.let {
                    it.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
                }

                // The layout is copied into a ConstraintSet, edited, then applied back. The title
                // is pinned to the button's top and bottom, which centers it on the button, and
                // its end is placed size_8 before the button's start.
                ConstraintSet().apply {
                    clone(bottomContainer)
                    connect(
                        subtitle2Text.id, ConstraintSet.TOP,
                        addButton.id, ConstraintSet.TOP, 0
                    )
                    connect(
                        subtitle2Text.id, ConstraintSet.BOTTOM,
                        addButton.id, ConstraintSet.BOTTOM, 0
                    )
                    connect(
                        subtitle2Text.id, ConstraintSet.END,
                        addButton.id, ConstraintSet.START, resources.getDimensionPixelOffset(
                            R.dimen.size_8
                        )
                    )
                    connect(subtitle2Text.id, ConstraintSet.START, bottomContainer.id, ConstraintSet.START, 0)
                    applyTo(bottomContainer)
                }

                // The button branch uses zero vertical padding, so the button's height sets the
                // strip height.
                bottomContainer.setPadding(
                    getDimensionPx(R.dimen.sushi_spacing_page_side, context),
                    0,
                    getDimensionPx(R.dimen.sushi_spacing_page_side, context),
                    0
                )
            }
        } ?: run {
            // Without a button, the title is anchored to the strip's top instead, its end goes
            // before the right icon, and auto-size is turned off.
            addButton.visibility = View.GONE
            subtitle2Text.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            ConstraintSet().apply {
                clone(bottomContainer)
                connect(
                    subtitle2Text.id, ConstraintSet.TOP,
                    bottomContainer.id, ConstraintSet.TOP, 0
                )
                connect(
                    subtitle2Text.id, ConstraintSet.END,
                    rightIcon.id, ConstraintSet.START, resources.getDimensionPixelOffset(R.dimen.size_8)
                )
                connect(subtitle2Text.id, ConstraintSet.START, bottomContainer.id, ConstraintSet.START, 0)
                applyTo(bottomContainer)
            }
            bottomContainer.setPadding(
                getDimensionPx(R.dimen.sushi_spacing_page_side, context),
                verticalPadding,
                getDimensionPx(R.dimen.sushi_spacing_page_side, context),
                verticalPadding
            )
        }

        // updateRightIcon also runs later for every binding. That call is harmless here because
        // the icon stays hidden when the data has none.
        data.bottomContainer?.rightIcon?.let {
            rightIcon.visibility = View.VISIBLE
            updateRightIcon()
        } ?: run {
            rightIcon.visibility = View.GONE
        }

        // subtitle3Data feeds the subtitle_7 view, not subtitle_3. Its presence also shrinks the
        // title's bottom margin from size_8 to titleTopMargin.
        data.subtitle3Data?.let { subtitle3Data ->
            ZTextData.create(
                zTextData = subtitle3Data,
                overrideTextSize = 11,
                overrideColor = R.color.color_white_with_alpha_seventy
            ).let {
                subtitle7Text.setTextDataOrHide(
                    data = it
                )
            }
            titleText.updateMargins(
                bottomMargin = titleTopMargin
            )
        } ?: run {
            subtitle7Text.visibility = View.GONE
            titleText.updateMargins(
                bottomMargin = getDimensionPx(R.dimen.size_8, context)
            )
        }

        // Title defaults to START gravity. Subtitle 1 below defaults to END.
        titleText.gravity = currentData?.titleData?.alignment?.let { parseGravity(it) } ?: Gravity.START
        ZTextData.create(
            zTextData = currentData?.titleData,
            overrideTextSize = 34,
            overrideColor = R.color.sushi_white
        ).let {
            titleText.setTextDataOrHide(
                data = it
            )
        }
        subtitle1Text.gravity =
            currentData?.subtitleData?.alignment?.let { parseGravity(it) } ?: Gravity.END
        ZTextData.create(
            zTextData = currentData?.subtitleData,
            overrideTextSize = 13,
            overrideColor = R.color.sushi_white
        ).let {
            subtitle1Text.setTextDataOrHide(
                data = it
            )
        }

        // A count of zero or less, or a missing count, falls back to a single line.
        currentData?.bottomTitleLineCount?.takeIf {
            it > 0
        }?.let {
            subtitle2Text.setLines(it)
        } ?: run {
            subtitle2Text.setSingleLine()
        }

        // Both branches bind the bottom strip's subtitle1Data to subtitle_3. They differ in the
        // empty state and in whether the top title is shown.
        if (currentData?.topTitleData != null) {
            ZTextData.create(
                zTextData = currentData?.bottomContainer?.subtitle1Data,
                overrideTextSize = 11,
                overrideColor = R.color.sushi_grey_400,
                overrideMaxLines = 1
            ).let {
                subtitle3Text.setTextOrHide(
                    data = it,
                    emptyVisibility = View.GONE
                )
            }
            topTitleText.visibility = VISIBLE
            topTitleText.compoundDrawablePadding =
                resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
            ZTextData.create(
                zTextData = currentData?.topTitleData,
                overrideTextSize = 44,
                overrideColor = R.color.sushi_green_500
            ).let {
                topTitleText.setTextDataOrHide(
                    data = it
                )
            }
        } else {
            topTitleText.visibility = GONE
            ZTextData.create(
                zTextData = currentData?.bottomContainer?.subtitle1Data,
                overrideTextSize = 11,
                overrideColor = R.color.sushi_grey_400,
                overrideMaxLines = 1
            ).let {
                // With no top title, an empty subtitle is hidden as INVISIBLE when there is no
                // button, so it still takes up space. It becomes GONE when a button is present.
                subtitle3Text.setTextOrHide(
                    data = it,
                    emptyVisibility = if (currentData?.bottomContainer?.buttonData == null) {
                        View.INVISIBLE
                    } else {
                        View.GONE
                    }
                )
            }
        }

        // A missing aspect ratio falls back to 1.1, and a missing scale type falls back to
        // CENTER_CROP.
        imageView.setAspectRatio(currentData?.imageData?.aspectRatio ?: 1.1f)
        imageView.applyScaleType(
            scaleType = currentData?.imageData?.scaleType,
            fallbackScaleType = ImageView.ScaleType.CENTER_CROP
        )
        imageView.loadImageData(
            imageData = currentData?.imageData
        )
        // A bgColor that resolves to null leaves the current background in place. Only a missing
        // bgColor clears it.
        if (currentData?.imageData?.bgColor != null) {
            resolveColor(context, currentData?.imageData?.bgColor)?.let {
                imageView.setBackgroundColor(it)
            }
        } else {
            imageView.background = null
        }

        topLeftImage.apply {
            // Width and height from the data are dp values converted to pixels. Missing ones fall
            // back to size_100 by size_68. The params are edited in place before loading, and
            // loadImageOrHide hides the view when there is no image data.
            layoutParams.width = currentData?.topLeftImageData?.width?.let {
                dpToPx(it)
            } ?: run {
                resources.getDimensionPixelOffset(R.dimen.size_100)
            }
            layoutParams.height = currentData?.topLeftImageData?.height?.let {
                dpToPx(it)
            } ?: run {
                resources.getDimensionPixelOffset(R.dimen.size_68)
            }
        }.loadImageOrHide(currentData?.topLeftImageData, null)

        leftImage.setImageDimensions(
            currentData?.leftImageData,
            widthRes = R.dimen.dimen_16,
            heightRes = R.dimen.dimen_16
        )
        leftImage.loadImageOrHide(currentData?.leftImageData, null)

        // Saturation 0 renders the image in greyscale for inactive cards, and 1 restores full
        // color.
        if (currentData?.isInactive == true) {
            ViewUtils2.setSaturation(imageView, 0f)
        } else {
            ViewUtils2.setSaturation(imageView, 1f)
        }
        // applyTagData with a resolved size runs only when the tag has a tagSize. If the tag data
        // is null, or present without tagSize, the inner let returns null and setTagData handles
        // it.
        currentData?.topTagData?.let { tagData ->
            tagData.tagSize?.let {
                topTag.visibility = View.VISIBLE
                topTag.applyTagData(currentData?.topTagData, defaultTagSizer = ViewUtils.resolveTagSize(it))
            }
        } ?: run {
            topTag.setTagData(data = currentData?.topTagData)
        }
        // The background color or gradient is applied to the top tag in every case, after either
        // tag call.
        topTag.setBackgroundColorOrGradient(
            data = currentData?.topTagData
        )

        leftTag.setTagData(data = currentData?.tag)

        // Without a clickAction, the listener and press animator are cleared, so a recycled view
        // does not keep the previous card's click or scale effect.
        currentData?.clickAction?.let {
            setOnClickListener {
                currentData?.let { snippetData -> interaction?.onV3ImageTextSnippetType35Clicked(snippetData) }
            }
            stateListAnimator =
                AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        } ?: run {
            setOnClickListener(null)
            stateListAnimator = null
        }

        // The button reports its own clickAction when it has one. Otherwise a button tap counts as
        // a card tap.
        currentData?.bottomContainer?.buttonData?.clickAction?.let { clickAction ->
            addButton.setClickListenerWithData({ currentData }) {
                interaction?.onV3ImageTextSnippetType35ButtonClicked(clickAction)
            }
        } ?: run {
            addButton.setClickListenerWithData({ currentData }) {
                currentData?.let { snippetData -> interaction?.onV3ImageTextSnippetType35Clicked(snippetData) }
            }
        }
        updateRightIcon()

        // The gradient runs bottom to top behind the text.
        if (currentData?.gradient != null) {
            gradientView.visibility = View.VISIBLE
            gradientView.setGradientBackground(
                gradientData = currentData?.gradient,
                orientation = GradientDrawable.Orientation.BOTTOM_TOP
            )
        } else {
            gradientView.visibility = View.GONE
        }

        // Only the overlay's visibility depends on topLeftGradient. Its look comes from the
        // layout, and its corners from the border branch below.
        if (currentData?.topLeftGradient != null) {
            topOverlayView.visibility = View.VISIBLE
        } else {
            topOverlayView.visibility = View.GONE
        }

        SnippetHelper.bindLottieState(topRightLottie, currentData)

        // With an overflow strip, the inner radius is cornerRadius plus halfStrokeWidth minus the
        // stroke. For example, 40 px, 1 and 2 give a 39 px clip for the image and the bottom
        // strip's lower corners. The card itself keeps the full cornerRadius, with a white fill
        // and the strip's border color.
        if (currentData?.overflowContainer != null) {
            val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.corner_stroke_one)
            val cornerRadius =
                currentData?.cornerRadius?.let { dpToPx(it).toFloat() } ?: defaultRadius
            val radius = (cornerRadius + halfStrokeWidth - strokeWidth)
            ViewUtils2.clipToRoundedCorners(radius, strokeWidth, imageView)
            ViewUtils2.setBottomCornersRadius(bottomContainer, radius, SideConfig.BOTH, strokeWidth)
            val xmlBackgroundColor = ContextCompat.getColor(context, R.color.sushi_white)
            val xmlStrokeBorderColor =
                resolveColor(context, currentData?.overflowContainer?.borderColor) ?: ContextCompat.getColor(
                    context,
                    R.color.sushi_grey_300
                )
            setBackgroundWithBorder(
                color = xmlBackgroundColor,
                cornerRadius = cornerRadius,
                borderColor = xmlStrokeBorderColor,
                borderWidth = strokeWidth
            )
            bottomContainer.setViewCornerRadius(cornerRadius, null)
        } else {
            // Each of width, radius and colors is taken from border first and borderData second,
            // independently. So a width from border can be paired with a radius from borderData.
            val strokeWidth = currentData?.border?.width
                ?: currentData?.borderData?.width
            val radius =
                currentData?.border?.radius ?: currentData?.borderData?.radius
            val borderColors =
                currentData?.border?.colors ?: currentData?.borderData?.colors
            strokeWidth?.let { borderStrokeWidth ->
                val borderRadius = radius?.let { dpToPxFloat(it) } ?: defaultRadius
                // Same inset rule as the overflow branch, but the width and radius here are dp
                // values, so the data radius and the stroke terms are converted before summing.
                val finalHalfRadius =
                    borderRadius + dpToPxFloat(halfStrokeWidth - borderStrokeWidth.toFloat())
                ViewUtils2.clipToRoundedCorners(
                    finalHalfRadius,
                    floatDpToPx(borderStrokeWidth).toInt(),
                    imageView
                )
                ViewUtils2.clipToRoundedCorners(
                    finalHalfRadius,
                    floatDpToPx(borderStrokeWidth).toInt(),
                    topOverlayView
                )
                ViewUtils2.setBottomCornersRadius(bottomContainer,
                    finalHalfRadius,
                    SideConfig.BOTH,
                    floatDpToPx(borderStrokeWidth).toInt()
                )
                // The gradient is inset by the stroke width on both sides so it doesn't paint over
                // the border.
                gradientView.updateMargins(
                    startMargin = floatDpToPx(borderStrokeWidth).toInt(),
                    endMargin = floatDpToPx(borderStrokeWidth).toInt()
                )
            } ?: run {
                // With no stroke data, the whole card is clipped to the default radius and the
                // gradient gets femto margins.
                setRoundedOutline(defaultRadius, 0, this)
                gradientView.setMarginsWithDimens(
                    startSpacingId = R.dimen.sushi_spacing_femto,
                    endSpacingId = R.dimen.sushi_spacing_femto
                )
            }
            // A border is drawn even without border data, using a grey_200 color and the
            // corner_stroke_one width. The fill defaults to white.
            val xmlBackgroundColor = resolveColor(context, currentData?.bgColor) ?: Color.WHITE
            val xmlBorderRadius = radius?.let { floatDpToPx(it).toFloat() } ?: defaultRadius
            val xmlStrokeBorderColor =
                resolveColor(context, borderColors?.firstOrNull())
                    ?: ContextCompat.getColor(context, R.color.sushi_grey_200)
            val xmlStrokeWidth = strokeWidth?.let { floatDpToPx(it) }
                ?: getDimensionPx(R.dimen.corner_stroke_one, context)

            setBackgroundWithBorder(
                color = xmlBackgroundColor,
                cornerRadius = xmlBorderRadius,
                borderColor = xmlStrokeBorderColor,
                borderWidth = xmlStrokeWidth
            )
        }

        // The overflow strip always uses a corner_stroke_one border. Its fill, radius and border
        // color fall back to grey_100, defaultRadius and grey_200.
        currentData?.overflowContainer?.let {
            overflowContainer.visibility = View.VISIBLE
            overflowContainer.apply {
                val xmlBackgroundColor = resolveColor(context, it.bgData)
                    ?: ContextCompat.getColor(context, R.color.sushi_grey_100)
                val xmlBorderRadius =
                    it.cornerRadius?.let { cornerRadius -> dpToPx(cornerRadius).toFloat() }
                        ?: defaultRadius
                val xmlStrokeBorderColor = resolveColor(context, it.borderColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_grey_200)
                val xmlStrokeWidth =
                    context.resources.getDimensionPixelSize(R.dimen.corner_stroke_one)

                setBackgroundWithBorder(
                    color = xmlBackgroundColor,
                    cornerRadius = xmlBorderRadius,
                    borderColor = xmlStrokeBorderColor,
                    borderWidth = xmlStrokeWidth
                )
            }

            ZTextData.create(
                zTextData = it.titleData,
                overrideTextSize = 22,
                overrideColor = R.color.sushi_white,
                overrideMaxLines = 1
            ).let { zTextData ->
                applyTextData(overflowText, zTextData)
            }
            // measuredHeight is only valid after layout, so the offset is computed in a posted
            // call. It is skipped when applying the text left the view hidden.
            overflowText.takeIf { view -> view.visibility == View.VISIBLE }?.post {
                updateOverflowOffset()
            }
        } ?: run {
            // Without an overflow strip, the bottom margin is reset so an offset from an earlier
            // binding does not remain.
            overflowContainer.visibility = View.GONE
            bottomContainer.updateMargins(
                bottomMargin = 0
            )
        }
    }

    // Leaves room below the bottom container for the visible overflow text
    fun updateOverflowOffset() {
        // Text height plus twice the strip's bottom padding, minus dimen_2. For example, 40 + 2 ×
        // 8 − 4 gives 52 px.
        val negativeOffset =
            overflowText.measuredHeight + overflowContainer.paddingBottom * 2 - context.resources.getDimensionPixelSize(
                R.dimen.dimen_2
            )
        // Applied as the bottom strip's bottom margin. updateOverflowOffset must run after the
        // overflow text has been measured, or the height term is 0.
        bottomContainer.updateMargins(
            bottomMargin = negativeOffset
        )
    }

    companion object {
        /**
         * Passed as both defStyle and defStyleRes when the caller gives none.
         */
        const val DEFAULT_VALUE: Int = 0
    }

}
