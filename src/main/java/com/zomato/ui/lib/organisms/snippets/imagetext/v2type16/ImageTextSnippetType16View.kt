/*
 * Renders one card from a single data object: it inflates a fixed layout, looks up its child views
 * once during construction, and then repaints every region from the data passed to setData.
 * setData saves the data as currentData and calls a fixed sequence of private binders. Each binder
 * shows or hides one region and adjusts its margins, and some binders read state that an earlier
 * one left behind. setRightToggleButton reads the top info container's visibility, and setTopTitle
 * uses the cornerRadius computed in setMultiTagSubtitleImageRadius. Taps and toggle events go to
 * the optional interaction, and an impression is tracked once per data object through its
 * isTracked flag.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type16

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.setStaticTextData
import com.zomato.ui.atomiclib.atom.staticviews.setTextData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.applyCornerRadius
import com.zomato.ui.atomiclib.utils.applyIconData
import com.zomato.ui.atomiclib.utils.applyImageData
import com.zomato.ui.atomiclib.utils.applyTextAlignment
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.dimenToPx
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.floatDpToPx
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getGradientOrientation
import com.zomato.ui.atomiclib.utils.getGravityForAlignment
import com.zomato.ui.atomiclib.utils.loadImageData
import com.zomato.ui.atomiclib.utils.loadZImageData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setImageSize
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setMarginsRes
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setStrokedBackground
import com.zomato.ui.atomiclib.utils.setTextWithIcon
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitleCardData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.TopContainer
import com.zomato.ui.lib.snippets.GenericSeparatorView
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.snippets.ZMultiTagView
import com.zomato.ui.lib.utils.VerticalSubtitleView
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.setGradientBackground
import com.zomato.ui.lib.utils.setImageSizeWithAspectRatio
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * The interaction is a mutable constructor property, so it can be set or replaced after
 * construction. The tap listener and the toggle binding read it only when they run.
 */
class ImageTextSnippetType16View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,

    var interaction: ImageTextSnippetType16Interaction? = null

) :
    ConstraintLayout(context, attrs, defStyleAttr), DataHolder<ZV2ImageTextSnippetDataType16> {

    private val spannableBuilder = SpannableStringBuilder()

    /**
     * Passed as maxLines to the vertical subtitle renderer, so each vertical subtitle is cut to
     * one line.
     */
    private val verticalSubtitleLines = 1

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This inflation must
     * stay above every findViewById property below, or those lookups would run on an empty view
     * and the non-null ones would fail.
     */
    init {
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_16, this)
    }

    private val priceStepperContainer: LinearLayout? = findViewById<LinearLayout>(R.id.price_stepper_container)

    /**
     * Set at the start of each setData. The tap listener and the toggle binding hand it to the
     * interaction, so they always report the last bound item, and null before the first bind.
     */
    var currentData: ZV2ImageTextSnippetDataType16? = null

    private val restaurantName: ZTextView? =
        findViewById(R.id.restaurant_name)

    private var subtitle2: ZTextView? = findViewById(R.id.subtitle2)

    private var subtitle3: ZTextView? = findViewById(R.id.subtitle3)

    private val subtitle4: ZTextView? = findViewById(R.id.subtitle4)
    private val subtitle5: ZTextView? = findViewById(R.id.subtitle5)
    private val subtitle5Image: ZRoundedImageView = findViewById(R.id.subtitle5_image)

    /**
     * The stepper listener is attached once at construction and keeps a reference to this view, so
     * the same listener serves every later bind.
     */
    private val stepper: ZStepper? =
        findViewById<ZStepper>(R.id.stepper)?.apply {
            setStepperInterface(ImageTextStepperListener(this@ImageTextSnippetType16View))
        }

    private val separator: ZSeparator? = findViewById(R.id.seperator)
    /**
     * The elevation is set once here and is not changed by any binder.
     */
    private val multiTagView: ZMultiTagView =
        findViewById<ZMultiTagView>(R.id.multitag_view).apply {
            elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side).toFloat()
        }

    private val bottomContainer: LinearLayout = findViewById(R.id.bottomContainer)

    private val bottomContainerIcon: ZIconFontTextView =
        findViewById(R.id.bottomContainerIcon)

    private val bottomContainerTitle: ZTextView =
        findViewById(R.id.bottomContainerTitle)

    private val bottomContainerTopSeparator: GenericSeparatorView =
        findViewById(R.id.bottomContainerTopSeparator)

    private val bottomRightTag: ZTag = findViewById(R.id.bottom_right_tag)
    /**
     * The main image's aspect ratio is fixed at 1.45 for all data, unlike the top-left images,
     * which use imageAspectRatio.
     */
    private val image: ZRoundedImageView = findViewById<ZRoundedImageView>(com.appsflyer.R.id.image).apply {
        setAspectRatio(1.45f)
    }

    private val imageTagContainer: LinearLayout =
        findViewById(R.id.imageTagContainer)
    private val infoContainerImage: ZRoundedImageView =
        findViewById(R.id.info_container_image)
    private val imageTag: ZImageTagView = findViewById(R.id.image_tag)
    private val infoContainerTitle: ZTextView =
        findViewById(R.id.info_container_title)
    private val infoContainer: LinearLayout =
        findViewById(R.id.info_container)

    private val topInfoContainerTitle: ZTextView =
        findViewById(R.id.top_info_container_title)
    private val topInfoContainer: FrameLayout = findViewById(R.id.top_info_container)

    private val lottieAnimationView: ZLottieAnimationView = findViewById(R.id.lottieAnimationView)

    private val ratingSnippet: RatingSnippetItem =
        findViewById(R.id.ratingSnippet)

    private val rightAction: ZButton = findViewById(R.id.rightAction)

    private val rightActionContainer: FrameLayout = findViewById(R.id.rightActionContainer)
    private val rightActionLottieContainer: FrameLayout =
        findViewById(R.id.rightActionLottieContainer)

    private val rootContainer: LinearLayout =
        findViewById(R.id.root_container)

    /**
     * Recomputed on every bind by setMultiTagSubtitleImageRadius, from the data's dp value or the
     * default dimension. setTopTitle reads it afterwards for the image frame corners and the title
     * gradient.
     */
    var cornerRadius = resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat()

    private var cornerRadiusNano = resources.getDimensionPixelOffset(R.dimen.corner_radius_nano)

    private val imageFrameLayout: FrameLayout = findViewById(R.id.image_frame_layout)

    private val bottomLeftTag: ZTag = findViewById<ZTag>(R.id.bottom_left_tag)

    private val image1: ZRoundedImageView = findViewById<ZRoundedImageView>(R.id.image1)

    private val image2: ZRoundedImageView = findViewById(R.id.topImage1)
    private val image3: ZRoundedImageView = findViewById(R.id.topImage2)


    /**
     * Used as the drawable padding between the icon and the text of the bottom container title.
     */
    private var titleSpacing = resources.getDimensionPixelOffset(R.dimen.dimen_11).toFloat()

    /**
     * Width-to-height ratio used to size every top-left image, whether it is one of the two fixed
     * image views or a view created on the fly.
     */
    private var imageAspectRatio: Float = 2.5F
    private var title: ZTextView = findViewById(com.appsflyer.R.id.title)
    private var subtitle: ZTextView = findViewById(R.id.subtitle)
    private var subtitleImage: ZRoundedImageView = findViewById(R.id.subtitle_image)
    private var textContainer: LinearLayout = findViewById(R.id.textContainer)

    private var image2Container: LinearLayout = findViewById(R.id.topLeftImageContainer)
    /**
     * Leading offset in dp used when the first top-left image gives none. dpToPx(-4) is negative,
     * so setRootContainerMargin turns it into a 4 dp shift.
     */
    private val defaultLeadingOffset: Int = -4
    /**
     * Used for both the width and the height of the bottom-left image tag.
     */
    private val imageTagSize: Int = resources.getDimensionPixelOffset(R.dimen.dimen_16)

    /**
     * Fallback text size for the bottom container icon when its data carries no size.
     */
    private var iconTextSize = 12f
    private var verticalSubtitleView: VerticalSubtitleView = findViewById(R.id.verticalSubtitleView)
    private var verticalSubtitlesLL: LinearLayout = findViewById(R.id.verticalSubtitlesLL)

    private var llImageBottomSubtitles: LinearLayout = findViewById<LinearLayout>(R.id.llImageBottomSubtitles)

    private val topTextTitle: StaticTextView =
        findViewById(R.id.top_text_title)

    /**
     * This block sets the root container's default elevation, which setPrefixImage later overrides
     * on each bind.
     */
    init {
        rootContainer.elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
        ViewUtils.setRippleBackground(
            0f,
            ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(context, R.color.sushi_grey_600),
            rootContainer
        )
        // With clipToPadding off, children may draw into the bottom padding added on the next line
        // instead of being clipped at it.
        clipToPadding = false
        setPadding(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro))
        image2Container.elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side).toFloat()
        // The listener looks up currentData at tap time, not at the time it is registered.
        setOnClickListener {
            interaction?.handleV2ImageTextSnippetType16Tap(currentData)
        }
        // Loads the state list animator so rootContainer animates as its view state changes.
        rootContainer.stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        // Gives the right action container a white fill and a white stroke of the small stroke
        // width.
        rightActionContainer.setStrokedBackground(
            ContextCompat.getColor(context, R.color.sushi_white),
            strokeColor = ContextCompat.getColor(context, R.color.sushi_white),
            strokeWidth = resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
        )
    }

    /**
     * Wraps the bottom-left image in a TagData with only the image set. It binds the tag at
     * imageTagSize in both dimensions, even when bottomLeftImage is null.
     */
    private fun setBottomLeftImage(
        data: ZV2ImageTextSnippetDataType16?
    ) {
        val imageData = TagData(
            image = data?.bottomLeftImage
        )
        imageTag.bindTag(imageData, imageTagSize, imageTagSize)
    }

    /**
     * Without tag data the tag is hidden and nothing else runs. With data it gets a transparent
     * background, and a text size only when the tag text has a font; otherwise null is passed as
     * the size.
     */
    private fun setBottomLeftTag(data: ZV2ImageTextSnippetDataType16) {
        if (data.bottomLeftTagData == null) {
            bottomLeftTag?.visibility = GONE
            return
        }
        bottomLeftTag?.let {
            it.setZTagData(data.bottomLeftTagData, backgroundId = R.color.color_transparent)
        }
        bottomLeftTag?.setTextSize(data.bottomLeftTagData?.tagText?.font?.let {
            ViewUtils2.getTextSizeType(it)
        })
    }

    /**
     * This method never changes the tag's visibility. Alpha is 1 minus the data's transparency, so
     * a transparency of 0.3 gives alpha 0.7, and a missing value gives a fully opaque 1.
     */
    private fun setBottomRightTag(data: ZV2ImageTextSnippetDataType16) {
        bottomRightTag?.setZTagData(data.bottomRightTag, textColor = R.color.sushi_black)
        bottomRightTag?.apply {
            alpha = 1 - ( data.bottomRightTag?.transparency?.toFloat() ?: 0f )
        }
    }

    private fun setBottomTagsContainer(data: ZV2ImageTextSnippetDataType16) {
        // The container is hidden only when all three bottom items are missing. If any one is
        // present, all three setters run, and each handles its own missing piece.
        if (data.bottomRightTag == null && data.bottomLeftImage == null && data.bottomLeftTagData == null) {
            imageTagContainer.visibility = GONE
        } else {
            imageTagContainer.visibility = VISIBLE
            setBottomLeftTag(data)
            setBottomRightTag(data)
            setBottomLeftImage(data)
        }
    }

    /**
     * Int.MIN_VALUE in maxContainerHeight means no limit and maps to WRAP_CONTENT. Any other value
     * is used as the height in pixels.
     */
    private fun setContainerHeight(data: ZV2ImageTextSnippetDataType16) {
        val containerHeightToSet = if (data.maxContainerHeight == Int.MIN_VALUE)
            ViewGroup.LayoutParams.WRAP_CONTENT
        else data.maxContainerHeight

        textContainer.let { container ->
            container.layoutParams.let {
                // Reassigning layoutParams requests a new layout, so it is skipped when the height
                // is already correct.
                if (it.height == containerHeightToSet) return@let
                it.height = containerHeightToSet
                container.layoutParams = it
            }
        }
    }

    private fun setDataToBottomContainer(data: ZV2ImageTextSnippetDataType16) {
        // The separator is shown only when the data has topSeparator. Its inner line gets mini
        // start and end margins each time it is bound.
        val separatorData = data.bottomContainer?.topSeparator
        if (separatorData != null) {
            bottomContainerTopSeparator.visibility = VISIBLE
            bottomContainerTopSeparator.setData(separatorData)
            bottomContainerTopSeparator.findViewById<View>(R.id.line_separator)?.apply {
                setMarginsRes(R.dimen.sushi_spacing_mini, end = R.dimen.sushi_spacing_mini)
            }
        } else
            bottomContainerTopSeparator.visibility = GONE
        // Only the title decides the bottom container's visibility. The icon, text and background
        // below are still bound while the container is hidden.
        if (data.bottomContainer?.titleData == null) {
            bottomContainer.visibility = GONE
        } else {
            bottomContainer.visibility = VISIBLE
        }
        bottomContainerTitle.compoundDrawablePadding =
            dimenToPx(R.dimen.sushi_spacing_micro, context)
        data.bottomContainer?.let { bottomContainerData ->
            val titleData = bottomContainerData.titleData
            val startIcon = titleData?.iconStartCode
            val endIcon = titleData?.iconEndCode
            // With no icon codes on either side, the title is bound as plain text. Otherwise the
            // text is rebuilt with icons: isStartIcon is true when the start code is non-empty,
            // and the icon count falls back to 1 when the chosen side has none.
            if (startIcon.isNullOrEmpty() && endIcon.isNullOrEmpty()) {
                bottomContainerTitle.bindTextData(bottomContainerData.titleData)
            } else
                bottomContainerTitle.setTextWithIcon(
                    isStartIcon = startIcon.isNullOrEmpty().not(),
                    icon = startIcon ?: endIcon.orEmpty(),
                    title = titleData?.text?.toString().orEmpty(),
                    iconTextSize = dimenToPx(R.dimen.sushi_textsize_100, context).toFloat(),
                    titleColor = titleData?.getTextColor(bottomContainerTitle.context)
                        ?: ContextCompat.getColor(context, R.color.sushi_black),
                    drawablePadding = titleSpacing,
                    iconColor = if (startIcon != null) titleData?.getIconStartColor(context) else {
                         titleData?.getIconEndColor(context)
                    },
                    iconCount = if (startIcon != null) {
                        titleData?.startIconCount
                    } else {
                        titleData?.endIconCount
                    } ?: 1,
                    textAppearance = titleData?.textViewType
                )
        }
        bottomContainerIcon.applyIconData(data.bottomContainer?.icon)
        // A size in the icon data overrides the 12f default, with no unit conversion.
        bottomContainerIcon.textSize = data.bottomContainer?.icon?.size?.toFloat() ?: iconTextSize
        // The background is cleared when no color resolves, so a color from an earlier bind of
        // this view does not remain.
        data.bottomContainer?.bgColor?.getColor(context)?.let { bgColor ->
            bottomContainer.setBackgroundColor(bgColor)
        } ?: run {
            bottomContainer.background = null
        }

        // Must run after the separator's visibility is decided above. When the separator is
        // visible it takes the larger micro top margin and the container gets femto; otherwise the
        // two are swapped.
        if (bottomContainerTopSeparator.visibility == VISIBLE) {
            bottomContainerTopSeparator.setMarginsRes(top = R.dimen.sushi_spacing_micro)
            bottomContainer.setMarginsRes(top = R.dimen.sushi_spacing_femto)
        } else {
            bottomContainerTopSeparator.setMarginsRes(top = R.dimen.sushi_spacing_femto)
            bottomContainer.setMarginsRes(top = R.dimen.sushi_spacing_micro)
        }
    }

    /**
     * Besides the multi-tag view and the subtitle image, this method sets the subtitle's start
     * margin and recomputes cornerRadius. setData calls it before setTopTitle, which reads that
     * radius.
     */
    private fun setMultiTagSubtitleImageRadius(data: ZV2ImageTextSnippetDataType16) {
        multiTagView.setMultiTagDataWithVisibility(data.multiTagData)
        subtitleImage.loadZImageData(data.subtitleImageData, null)
        subtitle.let {
            // The subtitle is indented by micro spacing only when a subtitle image is present, and
            // the margin is reset to 0 otherwise. The cast skips this step if the parent is not a
            // LinearLayout.
            it.layoutParams = (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                marginStart =
                    if (data.subtitleImageData != null) resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro) else 0
            }
        }
        // The data's radius is in dp. A value of 8 becomes dpToPx(8), for example 24 px at 3x
        // density, and a missing value falls back to the default corner radius dimension.
        cornerRadius = data.cornerRadius?.let { dpToPx(it).toFloat() }
            ?: resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat()
    }

    /**
     * The prefix image also controls rootContainer's elevation. Without an image the root gets
     * micro spacing and image1 is hidden; with an image it gets pico spacing.
     */
    private fun setPrefixImage(data: ImageData?) {
        if (data == null) {
            rootContainer.elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
            image1.visibility = GONE
            return
        }
        rootContainer.elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico).toFloat()
        // Sizes image1 from the image data using a 0.75 ratio and the size_72 dimension before
        // loading it.
        image1.setImageSizeWithAspectRatio(data, 0.75f, R.dimen.size_72)
        image1.applyImageData(data)
    }

    private fun setRatingItem(data: ZV2ImageTextSnippetDataType16) {
        // A null rating list and an empty one are treated the same: both hide the rating snippet.
        data.ratingData?.takeIf { it.isNotEmpty() }?.let {
            ratingSnippet.apply {
                visibility = VISIBLE
                setRatingData(data.ratingSize, it)
            }
        } ?: run {
            ratingSnippet.visibility = GONE
        }
    }

    /**
     * Binds the right toggle, and hides both of its containers when the data has none. The Lottie
     * view is 45 size with a femto top margin for the bookmark toggle type, and 28 size with a
     * macro margin for any other type.
     */
    private fun setRightToggleButton(data: ZV2ImageTextSnippetDataType16?) {
        data?.rightToggleButton?.let {
            rightActionContainer.visibility = VISIBLE
            rightActionLottieContainer.apply {
                visibility = VISIBLE
                val size: Int
                if (it.toggleType == "bookmark") {
                    size = dimenToPx(R.dimen.size_45, context)
                    setMarginsRes(top = R.dimen.sushi_spacing_femto)
                } else {
                    size = dimenToPx(R.dimen.size_28, context)
                    setMarginsRes(top = R.dimen.sushi_spacing_macro)
                }
                lottieAnimationView.layoutParams = lottieAnimationView.layoutParams.apply {
                    width = size
                    height = size
                }
            }
            // A missing uniqueId is sent to the toggle helper as an empty string.
            val uniqueId = data.rightToggleButton?.uniqueId ?: ""
            // Resolves the button text size; the value is not used.
            rightAction.context?.let { buttonContext ->
                dimenToPx(R.dimen.sushi_textsize_100, buttonContext)
            }
            // The interaction is passed only if it implements SnippetInteraction2. currentData is
            // passed as the type for the toggle binding.
            SnippetHelper.bindToggleButton(
                rightAction,
                it,
                interaction as? SnippetInteraction2,
                sourceId = uniqueId,
                lottieRightToggle = lottieAnimationView,
                rightToggleButton = rightActionContainer,
                type = currentData
            )
            // This depends on setInfoContainer having already set topInfoContainer's visibility,
            // which setData does just before this call. When that container is shown, the toggle
            // moves down to a size_30 top margin.
            rightActionContainer.setMarginsRes(
                top = if (topInfoContainer.visibility == VISIBLE)
                    R.dimen.size_30 else R.dimen.sushi_spacing_macro
            )
        } ?: run {
            rightActionContainer.visibility = GONE
            rightActionLottieContainer.visibility = GONE
        }
    }

    /**
     * Computes a shift so the top-left images can hang past the card's start edge. With images
     * present and no leading offset, dpToPx(-4) is negative, so topImageOffset becomes its
     * absolute value, for example 12 px at 3x density. A positive or zero offset, or no images at
     * all, gives 0.
     */
    private fun setRootContainerMargin(data: ZV2ImageTextSnippetDataType16) {
        val leadingImageOffset = data.topLeftImages?.firstOrNull()?.imageLeadingOffset
        var topImageOffset = 0
        val isNotEmptyTopImages = data.topLeftImages.isNullOrEmpty().not()
        topImageOffset = if (isNotEmptyTopImages) {
            val topImagePixelValue = dpToPx(leadingImageOffset ?: defaultLeadingOffset)
            if (topImagePixelValue < 0) {
                -1 * topImagePixelValue
            } else 0
        } else 0

        // The top margin is base spacing. When topTitleTextHeight is present, that height plus
        // macro spacing is added, which moves the image row and the tags below the top title.
        var topMargin = AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_base)
        (data.topTitleTextHeight?.plus(AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_macro)))?.let {
            topMargin += it
        }

        // A negative start margin pulls the image row outward by the computed shift, using the
        // same top margin as the multi-tag view.
        image2Container.setMargins(-1 * (topImageOffset), topMargin)

        // A prefix image changes the shift into a negative start margin for the root. With a 12 px
        // shift and a 10 dp trailing offset at 3x density, the result is -(30 + 12) = -42. A
        // prefix image without a trailing offset gives 0.
        if (data.prefixImageData != null)
            topImageOffset = -1 * (data.prefixImageData?.imageTrailingOffset?.let { dpToPx(it) + topImageOffset } ?: 0)

        rootContainer.setMargins(startMargin = topImageOffset)
        multiTagView.setMargins(startMargin = topImageOffset, topMargin = topMargin)
    }

    /**
     * The stepper is shown only when the data has stepper data, using size type 2 when none is
     * given. The price row stays visible if the stepper or either subtitle ended up visible after
     * binding.
     */
    private fun setStepperContainer(data: ZV2ImageTextSnippetDataType16) {
        data.stepper?.let {
            stepper?.visibility = VISIBLE
            stepper?.setZStepperSizeType(data.stepper?.sizeType ?: 2)
        } ?: run {
            stepper?.visibility = GONE
        }
        subtitle2?.let { setSubtitleData(it, data) }
        subtitle3?.let { setSubtitleData(it, data) }
        // This reads the visibility that the subtitle binding just above leaves behind, so it must
        // come after those calls.
        priceStepperContainer?.visibility =
            if (stepper?.visibility == VISIBLE || subtitle2?.visibility == VISIBLE ||
                subtitle3?.visibility == VISIBLE
            ) VISIBLE else GONE
    }

    private fun setSubtitlesWithPrefixImages(data: ZV2ImageTextSnippetDataType16) {
        // The row is shown if either subtitle4 or subtitle5 has non-empty text.
        llImageBottomSubtitles.visibility = if (data.subtitle4?.text.isNullOrEmpty().not() || data.subtitle5?.text.isNullOrEmpty().not())
            VISIBLE else GONE

        subtitle4.bindTextData(data.subtitle4)
        subtitle5.bindTextData(data.subtitle5)
        // The subtitle5 image is sized from a 3.77 ratio and the size_9 dimension before it is
        // loaded.
        subtitle5Image.setImageSize(data.subtitle5ImageData, 3.77f, R.dimen.size_9)
        subtitle5Image.loadZImageData(data.subtitle5ImageData, null)
        subtitle5?.also {
            // Like the main subtitle, subtitle5 is indented by micro spacing only when its prefix
            // image exists.
            it.layoutParams = (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                marginStart =
                    if (data.subtitle5ImageData != null) resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro) else 0
            }
        }
    }

    private fun setTitleSubtitleImage(data: ZV2ImageTextSnippetDataType16) {
        image.loadZImageData(data.imageData, null)
        title.bindTextData(data.titleData)
        subtitle.applyTextData(data.subtitleData)
    }

    private fun setTopContainer(data: ZV2ImageTextSnippetDataType16) {
        // The separator under the top container is tied to whether the top container has title
        // data.
        if (data.topContainer?.titleData != null) {
            separator?.visibility = VISIBLE
        } else
            separator?.visibility = GONE
        restaurantName.bindTextData(data.topContainer?.titleData)
    }

    private fun setTopLeftImages(data: ZV2ImageTextSnippetDataType16) {

        // Two images or fewer reuse the fixed image2 and image3 views, each sized by
        // imageAspectRatio against dimen_16. More than two hide those views and build one new view
        // per image.
        data.topLeftImages?.takeIf { it.isNotEmpty() }?.let {
            image2Container.visibility = VISIBLE
            if (it.size <= 2) {
                // A bind with more than two images removes image2 and image3 from the container.
                // When image2 has no parent, both are added back in order before they are reused.
                if (image2.parent == null) {
                    image2Container.removeAllViews()
                    image2Container.addView(image2)
                    image2Container.addView(image3)
                }
                image2.visibility = VISIBLE
                image3.visibility = VISIBLE
                image2.setImageSizeWithAspectRatio(ListUtils2.getItemAtIndex(0, it), imageAspectRatio, R.dimen.dimen_16)
                image3.setImageSizeWithAspectRatio(ListUtils2.getItemAtIndex(1, it), imageAspectRatio, R.dimen.dimen_16)
                image2.loadImageData(ListUtils2.getItemAtIndex(0, it), null)
                image3.loadImageData(ListUtils2.getItemAtIndex(1, it), null)
            } else {
                image2.visibility = GONE
                image3.visibility = GONE
                // The container is cleared and refilled on every bind with many images, so views
                // from an earlier bind never pile up.
                image2Container.removeAllViews()
                data.topLeftImages?.forEach { imageData ->
                    context?.let {
                        val image = ZRoundedImageView(it)
                        image.layoutParams =
                            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                        image.loadImageData(imageData, null)
                        image.setImageSizeWithAspectRatio(imageData, imageAspectRatio, R.dimen.dimen_16)
                        image2Container.addView(image)
                        // The bottom margin is applied after addView, once the view has layout
                        // params from its parent.
                        image.setMarginsRes(bottom = R.dimen.size_3)
                    }
                }
            }
        } ?: run {
            // Dynamically added views are not removed here. Hiding the container is enough, and
            // the next non-empty bind clears or reuses it.
            image2.visibility = GONE
            image3.visibility = GONE
            image2Container.visibility = GONE
        }
    }

    /**
     * With no top container, the image frame loses its outline provider, gets a femto top margin
     * and the title is hidden. Otherwise the title is styled and the frame is pulled up by size_27
     * so it overlaps the title.
     */
    private fun setTopTitle(topContainer: TopContainer?) {
        if (topContainer == null) {
            imageFrameLayout.outlineProvider = null
            imageFrameLayout.setMarginsRes(top = R.dimen.sushi_spacing_femto)
            topTextTitle.visibility = GONE
            return
        }

        topTextTitle.setPaddingDimens(
            R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_mini,
            R.dimen.sushi_spacing_base,
            R.dimen.size_32
        )
        // The frame's corners use the cornerRadius computed earlier in this bind.
        applyCornerRadius(cornerRadius, 0, imageFrameLayout)
        imageFrameLayout.setMargins(
            topMargin = -AtomicLibGlobals.getDimensionSize(R.dimen.size_27)
        )

        // The title uses text type 20, white text and at most one line.
        topTextTitle.setTextData(
            ZTextData.Companion.create(
                type = 20,
                data = topContainer.titleData,
                textColor = R.color.sushi_white,
                maxLines = 1
            )
        )

        // The gradient orientation falls back to top-to-bottom. The border color falls back to
        // white, and the border width is converted from dp, with 0 when missing. Without a
        // gradient the title's background is cleared.
        topContainer.bgGradient?.let {
            topTextTitle.setGradientBackground(
                it,
                cornerRadius,
                getGradientOrientation(topContainer.bgGradient) ?: GradientDrawable.Orientation.TOP_BOTTOM,
                getColorFromData(context, topContainer.borderColor)
                    ?: AtomicLibGlobals.getColor(R.color.sushi_white),
                topContainer.borderWidth?.let { width -> floatDpToPx(width).toInt() } ?: 0
            )
        } ?: run {
            topTextTitle.background = null
        }
    }

    /**
     * Vertical subtitles exist only when the data object also implements VerticalSubtitleCardData.
     * For any other data the cast gives null and both views are hidden.
     */
    private fun setVerticalSubtitles(data: ZV2ImageTextSnippetDataType16) {
        val verticalData = data as? VerticalSubtitleCardData
        val verticalSubtitles = verticalData?.verticalSubtitles
        if (verticalSubtitles != null) {
            UiViewUtils.renderVerticalSubtitles(
                verticalSubtitlesLL.context,
                verticalSubtitles,
                verticalSubtitlesLL,
                23,
                R.color.sushi_grey_800,
                R.dimen.sushi_spacing_micro,
                maxLines = verticalSubtitleLines,
                verticalSubtitleView = verticalSubtitleView
            )
        } else {
            verticalSubtitlesLL.visibility = GONE
            verticalSubtitleView.visibility = GONE
        }

    }

    /**
     * Shows the given layout only when the container data has title data. The background is the
     * gradient if present, else the solid color, else none.
     */
    fun setInfoContainer(info : TopContainer?, layout: ViewGroup, titleTextView: ZTextView) {
        info?.takeIf { it.titleData != null }?.let {
            layout.apply {
                visibility = VISIBLE
                if (it.bgGradient != null ) {
                    background = it.bgGradient?.getLinearGradientColorDrawable(context)
                } else
                    getColorFromData(context, it.bgColor)?.let(layout::setBackgroundColor) ?: run {
                        background = null
                    }
                // The transparency applies to the whole layout, text included. A transparency of
                // 0.2 gives alpha 0.8.
                val bgColorAlpha = it.bgColor?.transparency?.toFloat() ?: 0f
                alpha = 1 - bgColorAlpha
            }
            infoContainerImage.loadImageData(it.image, null)
            // The title uses text type 32 and white text, and is aligned according to the title
            // data's alignment.
            titleTextView.applyTextData(
                ZTextData.Companion.create(
                    type = 32,
                    data = it.titleData,
                    textColor = R.color.sushi_white
                )
            )

            titleTextView.compoundDrawablePadding = dimenToPx(R.dimen.sushi_spacing_mini, context)
            applyTextAlignment(getGravityForAlignment(it.titleData?.alignment), titleTextView)
        } ?: run {
            layout.visibility = GONE
        }
    }


    /**
     * The view is matched by reference against subtitle2 and subtitle3. Any other view is left
     * unchanged.
     */
    fun setSubtitleData(view: ZTextView, data: ZV2ImageTextSnippetDataType16) {
        when (view) {
            subtitle2 -> view.bindTextData(data.subtitle2)
            subtitle3 -> view.bindTextData(data.subtitle3)
        }
    }


    /**
     * A null argument is ignored, which leaves the previous content on screen. The order below
     * matters: the top info container is bound before the right toggle, and the multi-tag step
     * sets cornerRadius before setTopTitle reads it.
     */
    override fun setData(data: ZV2ImageTextSnippetDataType16?) {
        if (data == null) return
        currentData = data
        spannableBuilder.clear()

        setTitleSubtitleImage(data)
        setDataToBottomContainer(data)
        setSubtitlesWithPrefixImages(data)
        setVerticalSubtitles(data)
        setTopLeftImages(data)
        setBottomTagsContainer(data)
        setTopContainer(data)
        setStepperContainer(data)
        setRatingItem(data)
        setRootContainerMargin(data)
        setInfoContainer(data.infoContainer, infoContainer, infoContainerTitle)
        setInfoContainer(data.topInfoContainer, topInfoContainer, topInfoContainerTitle)
        setRightToggleButton(data)
        setMultiTagSubtitleImageRadius(data)

        // A new outline provider holding this view is installed on every bind.
        rootContainer.outlineProvider = ImageTextOutlineProvider(this)
        setContainerHeight(data)
        setTopTitle(data.topTextContainer)

        setPrefixImage(data.prefixImageData)
        // The tracked flag lives on the data object, so binding the same object again does not
        // send a second impression. The flag is set even when no tracking provider exists.
        if (!data.isTracked) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(data)
        }
        data.isTracked = true
    }

    companion object {
        const val NO_VALUE: Int = 0
    }

    /**
     * Receives the whole-card tap with the last bound item and the stepper increment. It extends
     * SnippetInteraction2, so it can also be passed on for the right toggle binding.
     */
    interface ImageTextSnippetType16Interaction : SnippetInteraction2 {
        fun handleV2ImageTextSnippetType16Tap(item: ZV2ImageTextSnippetDataType16?)

        fun onV2ImageTextSnippetType16StepperIncrement(item: ZV2ImageTextSnippetDataType16?)
    }

}
