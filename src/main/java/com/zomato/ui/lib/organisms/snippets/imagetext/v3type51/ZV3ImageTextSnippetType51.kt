/*
 * Renders a card from a ZV3ImageTextSnippetDataType51 model: a large image with an overlay, a
 * rating and tags on top, a title with up to three subtitles (the first two with optional leading
 * icons), and a bottom button or stepper. The constructor inflates the layout once, caches
 * dimensions, colours and view references, and wires card and button clicks to the optional
 * Interaction. setData stores the model and then runs one setup step per area. Each step rewrites
 * view content and ConstraintLayout params in place, so a reused view is reconfigured on every
 * bind. Click handlers read the stored data when the click happens, not when they are registered.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type51

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.setTextData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.setClickTracking
import com.zomato.ui.atomiclib.utils.setCornerRadius
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.dpToPxFloat
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getDimen
import com.zomato.ui.atomiclib.utils.getItemOrNull
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setImageDimensions
import com.zomato.ui.atomiclib.utils.setMarginDimens
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setShadowColors
import com.zomato.ui.atomiclib.utils.setStepperData
import com.zomato.ui.lib.snippets.ZImageTagView

/**
 * A ConstraintLayout-based DataHolder, so it can be bound through setData. Clicks are forwarded
 * only when an Interaction is passed in, and with a null interaction they do nothing.
 */
class ZV3ImageTextSnippetType51 @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : ConstraintLayout(ctx, set, defStyleAttr), DataHolder<ZV3ImageTextSnippetDataType51> {

    /**
     * Default corner radius in pixels, used for both the card background and the image when the
     * model gives neither cornerRadius nor border radius.
     */
    private val spacingExtra: Float
    /**
     * Border width in pixels used when the model has no border width. It also sets the image
     * margins, so the image stays inside the border.
     */
    private val borderWidthDefault: Int

    /**
     * spacingMicro and spacingMacro are the two marginStart values for text that may follow an
     * icon: micro when an icon URL is present, macro when it is blank.
     */
    private val spacingMicro: Int
    private val spacingMacro: Int

    /**
     * Border colour fallback when the model's first border colour is missing or cannot be
     * resolved.
     */
    private val placeholderColor: Int
    /**
     * Fill colour of the rounded card background; it does not come from the model.
     */
    private val backgroundColor: Int

    /**
     * Readable from outside but set only by setData, which stores it even when null. The click
     * lambdas in init read this field.
     */
    var data: ZV3ImageTextSnippetDataType51? = null
        private set

    // Views
    private var image: ZRoundedImageView? = null
    /**
     * Shown only when the main image has a non-blank URL, and given the same inner corner radius
     * as the image.
     */
    private var imageOverlayView: View? = null
    private var topLeftImage: ZRoundedImageView? = null
    private var ratingSnippet: RatingSnippetItem? = null
    private var topRightTag: ZTag? = null
    private var bottomLeftTag: ZImageTagView? = null
    private var title: StaticTextView? = null
    private var subtitle1: StaticTextView? = null
    private var subtitle1Image: ZRoundedImageView? = null
    private var subtitle2: StaticTextView? = null
    private var subtitle2Image: ZRoundedImageView? = null
    private var subtitle3: StaticTextView? = null
    private var bottomButton: ZButton? = null
    private var stepper: ZStepper? = null

    private var titleBottomBarrier: Barrier? = null
    private var subtitle1BottomBarrier: Barrier? = null
    private var subtitle2BottomBarrier: Barrier? = null

    /**
     * Used only as the end anchor for subtitle3 when neither a bottom button nor a stepper
     * applies.
     */
    private var root: ConstraintLayout? = null

    init {
        spacingExtra = getDimen(R.dimen.sushi_spacing_extra, context).toFloat()
        borderWidthDefault = getDimen(R.dimen.dimen_point_five, context)

        spacingMicro = getDimen(R.dimen.sushi_spacing_micro, context)
        spacingMacro = getDimen(R.dimen.sushi_spacing_macro, context)

        placeholderColor = ContextCompat.getColor(context, R.color.sushi_grey_300)
        backgroundColor = ContextCompat.getColor(context, R.color.sushi_white)

        // Attaches the inflated layout directly to this view, so every findViewById below searches
        // that layout.
        LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_51, this, true)

        image = findViewById(com.appsflyer.R.id.image)
        imageOverlayView = findViewById(R.id.image_overlay_view)
        topLeftImage = findViewById(R.id.top_left_image)
        ratingSnippet = findViewById(R.id.rating_snippet)
        topRightTag = findViewById(R.id.top_right_tag)
        bottomLeftTag = findViewById(R.id.bottom_left_tag)

        title = findViewById(com.appsflyer.R.id.title)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle1Image = findViewById(R.id.subtitle1_image)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle2Image = findViewById(R.id.subtitle2_image)
        subtitle3 = findViewById(R.id.subtitle3)

        bottomButton = findViewById(R.id.bottom_button)
        stepper = findViewById(R.id.stepper)

        titleBottomBarrier = findViewById(R.id.title_bottom_barrier)
        subtitle1BottomBarrier = findViewById(R.id.subtitle1_bottom_barrier)
        subtitle2BottomBarrier = findViewById(R.id.subtitle2_bottom_barrier)

        root = findViewById(R.id.root)

        // Clipping to the outline, together with the rounded background set in setupBackground,
        // keeps children inside the rounded corners.
        clipChildren = true
        clipToOutline = true
        clipToPadding = true

        setPaddingDimens(bottom = R.dimen.size_9)
        elevation = getDimen(R.dimen.sushi_spacing_mini, context).toFloat()

        setShadowColors(
            this,
            ContextCompat.getColor(context, R.color.sushi_grey_500),
            ContextCompat.getColor(context, R.color.sushi_grey_400)
        )

        // The stepper gets a listener built around this view, so stepper events can reach this
        // snippet.
        stepper?.setStepperInterface(StepperActionListener(this))

        // The first lambda supplies the button model lazily, so tracking uses whatever button data
        // is bound at click time.
        setClickTracking(bottomButton, { data?.bottomButton }, {
            interaction?.onV3Type51ButtonClicked(data?.bottomButton?.clickAction)
        })

        // A tap anywhere on the card reports the current model's clickAction, or null if no data
        // has been bound.
        setOnClickListener { interaction?.onV3Type51Clicked(data?.clickAction) }
    }

    /**
     * Radius priority is cornerRadius, then border radius (both in dp), then spacingExtra. The
     * border colour is the first entry of border colours, then placeholderColor. The border width
     * is border width in dp, then borderWidthDefault.
     */
    private fun setupBackground(type: ZV3ImageTextSnippetDataType51?) {
        val bgColor = backgroundColor

        val radius = type?.run {
            cornerRadius?.dpToPxFloat()
                ?: border?.radius?.dpToPxFloat()
        } ?: spacingExtra

        // getItemOrNull guards an empty colour list, so a border with no colours falls back to
        // placeholderColor.
        val borderColorData = type?.run { border?.colors?.let { getItemOrNull(0, it) } }
        val borderColor = getColorFromData(context, borderColorData) ?: placeholderColor

        val borderWidth = type?.run { border?.width?.dpToPx() } ?: borderWidthDefault

        setRoundedBackground(bgColor, radius, borderColor, borderWidth, null)
    }

    /**
     * Button background priority is an explicit bgColor, then the theme accent if the button type
     * is "solid", then transparent. Corner radius is border radius in dp, else the mini spacing.
     */
    private fun setupButtons(type: ZV3ImageTextSnippetDataType51?) {
        bottomButton?.setButtonData(type?.bottomButton, R.dimen.dimen_0)
        bottomButton?.setBackgroundColor(
            getColorFromData(context, type?.bottomButton?.bgColor)
                ?: if (type?.bottomButton?.type == "solid") {
                    ThemeUtils.getThemeColor(com.appsflyer.R.attr.colorAccent, context)
                } else {
                    ContextCompat.getColor(context, R.color.color_transparent)
                }
        )

        bottomButton?.cornerRadius = type?.bottomButton?.border?.radius?.dpToPx()
            ?: getDimen(R.dimen.sushi_spacing_mini, context)
    }

    /**
     * Lays out the main image, the top-left image and the two subtitle icons. It also moves each
     * subtitle icon between two anchor modes, depending on whether its subtitle has text.
     */
    private fun setupImages(type: ZV3ImageTextSnippetDataType51?) {
        image.setImageData(type?.imageData, 1.0566f)

        // Computed the same way as in setupBackground, so the image inset matches the drawn border
        // width.
        val borderWidth = type?.run { border?.width?.dpToPx() } ?: borderWidthDefault

        // The left, top and right margins equal the border width so the image sits just inside the
        // stroke. The bottom margin is a fixed femto spacing.
        ViewUtils2.setMargins(
            image,
            borderWidth,
            borderWidth,
            borderWidth,
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto),
        )

        val radius = type?.run {
            cornerRadius?.dpToPxFloat()
                ?: border?.radius?.dpToPxFloat()
        } ?: spacingExtra
        // The inner radius is the card radius minus the border width. Example: on a 2x screen,
        // cornerRadius 8 dp gives 16 px and border width 1 dp gives 2 px, so the image corners get
        // 14 px and follow the inside of the border.
        setCornerRadius(radius - borderWidth, 0, image)

        setCornerRadius(radius - borderWidth, 0, imageOverlayView)
        imageOverlayView?.isVisible = !type?.imageData?.url.isNullOrBlank()

        // The top-left image is always forced to a square of the extra spacing size, whatever the
        // model's own dimensions.
        topLeftImage.setImageData(type?.topLeftImage)
        ViewUtils2.setImageSize(
            topLeftImage,
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
        )

        subtitle1Image.setImageData(type?.subtitleImageData, null)
        ViewUtils2.setImageData(subtitle1Image, type?.subtitleImageData, 4.643f, R.dimen.dimen_14)
        // Text starts closer (micro) when an icon precedes it and farther (macro) when the icon
        // URL is blank.
        subtitle1?.let { view ->
            view.layoutParams = (view.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                marginStart = if (type?.subtitleImageData?.url.isNullOrBlank()) spacingMacro else spacingMicro
            }
        }

        val subtitle1TextBlank = type?.subtitleData?.text.isNullOrBlank()
        // Without subtitle text the image sits below the title, else it is centred on the subtitle
        if (subtitle1TextBlank) {
            subtitle1Image?.let { view ->
                view.layoutParams = (view.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    // The bottom constraint is cleared so the icon hangs below the title barrier
                    // and is not stretched or centred against anything.
                    topToBottom = titleBottomBarrier?.id ?: ConstraintSet.UNSET
                    bottomToBottom = ConstraintSet.UNSET
                }
            }
            subtitle1Image.setMarginDimens(
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_mini,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto
            )
        } else {
            subtitle1Image?.let { view ->
                view.layoutParams = (view.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topToTop = subtitle1?.id ?: ConstraintSet.UNSET
                    bottomToBottom = subtitle1?.id ?: ConstraintSet.UNSET
                }
            }
            // Only the second margin value differs between the two modes: femto when centred on
            // the text, mini when placed below the row above.
            subtitle1Image.setMarginDimens(
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto
            )
        }

        subtitle2Image.setImageData(type?.subtitle2ImageData, null)
        ViewUtils2.setImageData(subtitle2Image, type?.subtitle2ImageData, 1f, R.dimen.sushi_spacing_base)
        subtitle2?.let { view ->
            view.layoutParams = (view.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                marginStart = if (type?.subtitle2ImageData?.url.isNullOrBlank()) spacingMacro else spacingMicro
            }
        }

        val subtitle2TextBlank = type?.subtitle2Data?.text.isNullOrBlank()
        // Without subtitle text the image sits below the first subtitle, else it is centred on the subtitle
        if (subtitle2TextBlank) {
            subtitle2Image?.let { view ->
                view.layoutParams = (view.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    // Mirrors the subtitle1 icon logic, anchored one row lower on the first
                    // subtitle's barrier.
                    topToBottom = subtitle1BottomBarrier?.id ?: ConstraintSet.UNSET
                    bottomToBottom = ConstraintSet.UNSET
                }
            }
            subtitle2Image.setMarginDimens(
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_mini,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto
            )
        } else {
            subtitle2Image?.let { view ->
                view.layoutParams = (view.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topToTop = subtitle2?.id ?: ConstraintSet.UNSET
                    bottomToBottom = subtitle2?.id ?: ConstraintSet.UNSET
                }
            }
            subtitle2Image.setMarginDimens(
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto
            )
        }
    }

    /**
     * The rating is shown only when ratingData exists, otherwise it is hidden. Its start margin
     * shrinks to micro when a top-left image URL is present.
     */
    private fun setupRating(type: ZV3ImageTextSnippetDataType51?) {
        type?.ratingData?.let { ratingData ->
            ratingSnippet?.isVisible = true
            ratingSnippet?.setRatingSnippetItem(ratingData)
            ratingSnippet?.let { view ->
                view.layoutParams = (view.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    marginStart = if (type.topLeftImage?.url.isNullOrBlank()) spacingMacro else spacingMicro
                }
            }

        } ?: run {
            ratingSnippet?.isVisible = false
        }
    }

    /**
     * A null stepper model is still passed through fromStepperDataDefault; what that produces is
     * left to that helper.
     */
    private fun setupStepper(type: ZV3ImageTextSnippetDataType51?) {
        stepper?.setStepperData(ZStepperData.fromStepperDataDefault(type?.stepper))
    }

    /**
     * The top-right tag receives both its content and its background from the same tag model.
     */
    private fun setupTags(type: ZV3ImageTextSnippetDataType51?) {
        topRightTag?.setTagData(type?.topRightTag)
        topRightTag?.setBackgroundColorOrGradient(type?.topRightTag)
        // When the bottom-left tag has no image, it borrows its text's prefix image. This writes
        // into the bound model object, so the fallback stays on that object after this call.
        bottomLeftTag?.bindTag(type?.bottomLeftTag?.apply {
            image = image ?: tagText?.prefixImage
        })

        // The tag icon is sized from the possibly just-filled image data, with ratio 1 and a
        // 12-dimen base.
        bottomLeftTag?.image?.setImageDimensions(type?.bottomLeftTag?.image, 1f, R.dimen.dimen_12)
    }


    /**
     * After setting all four texts, this picks subtitle3's anchor. A bottom button with non-blank
     * text wins. Failing that, any non-null stepper model is used. Otherwise subtitle3 falls below
     * subtitle2's barrier.
     */
    private fun setupTitleAndSubtitles(type: ZV3ImageTextSnippetDataType51?) {
        title.setTextData(type?.titleData)
        subtitle1.setTextData(type?.subtitleData)

        subtitle2.setTextData(type?.subtitle2Data)
        subtitle3.setTextData(type?.subtitle3Data)

        // The check is on the button text, not the button object. A button model with blank text
        // falls through to the stepper or the default layout.
        val isBottomButtonSet = !type?.bottomButton?.text.isNullOrBlank()

        if (isBottomButtonSet) {
            // align beside the bottom button
            subtitle3?.let { view ->
                view.layoutParams = (view.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topToTop = bottomButton?.id ?: ConstraintSet.UNSET
                    bottomToBottom = bottomButton?.id ?: ConstraintSet.UNSET
                    endToStart = bottomButton?.id ?: ConstraintSet.UNSET
                }
            }
            subtitle3.setMarginDimens(
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_femto
            )

        } else if (type?.stepper != null) {
            // align beside the stepper
            subtitle3?.let { view ->
                view.layoutParams = (view.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topToTop = stepper?.id ?: ConstraintSet.UNSET
                    bottomToBottom = stepper?.id ?: ConstraintSet.UNSET
                    endToStart = stepper?.id ?: ConstraintSet.UNSET
                }
            }
            subtitle3.setMarginDimens(
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_femto
            )
        } else {
            // Default mode: subtitle3 takes its own row. Its top is aligned to the subtitle2
            // barrier, its bottom is unconstrained, and it gets a larger base margin in the second
            // slot.
            subtitle3?.let { view ->
                view.layoutParams = (view.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topToTop = subtitle2BottomBarrier?.id ?: ConstraintSet.UNSET
                    bottomToBottom = ConstraintSet.UNSET
                    endToStart = root?.id ?: ConstraintSet.UNSET
                }
            }
            subtitle3.setMarginDimens(
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_femto
            )
        }
    }

    /**
     * With null data the previous views stay as they were and only the stored model becomes null.
     * Clicks then report null actions.
     */
    override fun setData(data: ZV3ImageTextSnippetDataType51?) {
        this.data = data
        data ?: return

        // Each step reads only the model and its own views. setupBackground runs last and replaces
        // the card background drawable.
        setupTitleAndSubtitles(data)
        setupImages(data)
        setupRating(data)
        setupTags(data)
        setupButtons(data)
        setupStepper(data)
        setupBackground(data)
    }

    companion object {
        const val defaultValue = 0
    }

    /**
     * Callbacks to the host: card taps and bottom button taps carry the relevant ActionItemData.
     * The three stepper callbacks carry the snippet model and are not called directly in this
     * class.
     */
    interface Interaction {
        fun onV3Type51Clicked(item: ActionItemData?)
        fun onV3Type51ButtonClicked(item: ActionItemData?)
        /**
         * Besides the model, the increment callback receives a Boolean flag whose meaning is set
         * by the caller.
         */
        fun onV3Type51StepperIncrementClicked(
            data: ZV3ImageTextSnippetDataType51?,
            flag: Boolean
        )

        fun onV3Type51StepperDecrementClicked(
            data: ZV3ImageTextSnippetDataType51?
        )

        fun onV3Type51StepperIncrementFailedClicked(data: ZV3ImageTextSnippetDataType51?)
    }

}
