/*
 * Shows a card that binds one V3ImageTextSnippetDataType54 onto an image, texts, tags, a button, a
 * quantity stepper and rounded backgrounds. setData stores the data in currentData and then runs
 * the setup helpers one after another. The click listeners and stepper callbacks are registered
 * once in init and read currentData only when they fire, so they always act on the last bound
 * data. setDataWithAnimation turns the card about its vertical axis and rebinds it while the card
 * is edge-on. The Interaction receives clicks and quantity changes, and the companion helpers
 * decide whether a stepper tap is tracked and then send it.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type54

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.molecules.ZStepperV2.ColorConfig2
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.SideConfig
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.CallbackAnimatorListener
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * A null interaction is allowed: every callback is a safe call, so the card still binds, and an
 * increment with data present is still accepted and tracked.
 */
class ZV3ImageTextSnippetType54 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val interaction: ZV3ImageTextSnippetType54.Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
    DataHolder<V3ImageTextSnippetDataType54> {

    /**
     * Lower bound, in pixels, for the uniform auto-size range of subtitle2 in setUpTexts.
     */
    private val minAutoSizeTextSize =
        ViewUtils.getDimensionPixelOffset(R.dimen.sushi_textsize_050, context)
    /**
     * Fallback corner radius for the top tag when its data has none; a radius from the tag data is
     * used as the number given, with no dp conversion.
     */
    private val defaultCornerRadius = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_12, context)

    init {
        ViewUtils.getDimensionPixelOffset(R.dimen.sushi_textsize_050, context)
        ViewUtils.getDimensionPixelOffset(R.dimen.dimen_12, context)
    }

    /**
     * Tag container padding on both sides, applied only while the tag text is visible.
     */
    private val horizontalPadding = ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro, context)
    /**
     * Padding for topTag2View; the vertical side uses bottomPaddingVertical rather than
     * tagPaddingVertical.
     */
    private val tagPaddingHorizontal = ViewUtils.getDimensionPixelOffset(R.dimen.size_3, context)
    private val tagPaddingVertical = ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano, context)
    private val bottomPaddingVertical = ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico, context)
    private val borderWidth = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_point_five, context)
    private val defaultTagBorderColor: Int = ContextCompat.getColor(context, R.color.sushi_grey_100)
    private val defaultTagBackgroundColor: Int = ContextCompat.getColor(context, R.color.sushi_white)
    private val autoSizeErrorMessage = "AutoSize is failing"
    /**
     * Fallback stepper colors passed with the data's own colorConfig to
     * UiViewUtils.applyStepperColors at the end of setData.
     */
    private val stepperColors = ColorConfig2(
        resources.getColor(R.color.sushi_white),
        resources.getColor(R.color.sushi_white),
        resources.getColor(R.color.sushi_white),
        ThemeUtils.getThemeColor(R.attr.themeColor500, context),
        ThemeUtils.getThemeColor(R.attr.themeColor500, context),
        ThemeUtils.getThemeColor(R.attr.themeColor400, context)
    )
    /**
     * Kept so that a new animated bind cancels one that is still running instead of running
     * alongside it.
     */
    private var dataAnimatorSet: AnimatorSet? = null

    /**
     * Read at click time by the listeners below and by the companion helpers, so replacing it
     * changes what later clicks report.
     */
    var currentData: V3ImageTextSnippetDataType54? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the layout has to
     * be inflated here, before the findViewById properties below; otherwise those lookups find
     * nothing and construction fails.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.v3_layout_image_text_snippet_type_54, this, true)
    }

    val titleView: ZTextView = findViewById(R.id.title)
    val subtitle1View: ZTextView = findViewById(R.id.subtitle1)
    val subtitle2View: ZTextView = findViewById(R.id.subtitle2)
    val imageView: ZRoundedImageView = findViewById(R.id.image)

    val topTagContainer: LinearLayout = findViewById(R.id.top_tag)
    val topTag2View: ZTag = findViewById(R.id.top_tag_2)
    val addButton: ZButton = findViewById(R.id.add_button)
    val bottomContainerView: ConstraintLayout = findViewById(R.id.bottom_container)
    val dummyView: View = findViewById(R.id.dummy_view)

    val bgView: View = findViewById(R.id.bg_view)
    val gradientView: View = findViewById(R.id.gradient_view)
    val bottomImageView: ZRoundedImageView = findViewById(R.id.bottom_image)

    val tagTextView: ZTextView = findViewById(R.id.tag_text)
    val tagPrefixImageView: ZRoundedImageView = findViewById(R.id.tag_prefix_image)
    val dishStepper: ZStepper = findViewById(R.id.dish_stepper)
    val ratingSnippetView: RatingSnippetItem = findViewById(R.id.rating_snippet)
    val topLeftImageView: ZRoundedImageView = findViewById(R.id.top_left_image)

    init {
        // The bottom container overlaps the image through a negative top margin, and this
        // elevation draws it above the image.
        bottomContainerView.elevation = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_10, context).toFloat()

        // The first lambda gives the tracking helper the button data as it is when the click
        // happens, not as it was at construction.
        ViewUtils.setClickListenerWithTracking(
            addButton,
            { currentData?.bottomContainer?.buttonData },
            View.OnClickListener {
                this.interaction?.onV3ImageTextSnippetType54ButtonClicked(
                    currentData?.bottomContainer?.buttonData?.clickAction
                )
            }
        )
        // A click anywhere on the card goes through the same button callback, but passes the
        // snippet's own clickAction.
        ViewUtils.setClickListenerWithTracking(
            this,
            { currentData },
            View.OnClickListener {
                this.interaction?.onV3ImageTextSnippetType54ButtonClicked(currentData?.clickAction)
            }
        )
        dishStepper.setStepperInterface(object : ZStepperV2.StepperInterface {
            // Returns false when nothing is bound or when the interaction refuses the increment; a
            // refusal also reports onMaxQuantityAdded. Tracking sends 1 as var6 and runs only when
            // hasEnabledStepper allows it.
            override fun incrementQuantityClicked(): Boolean {
                val data = currentData ?: return false
                if (interaction?.onV3ImageTextSnippetType54StepperIncrementClicked(data) == false) {
                    interaction?.onMaxQuantityAdded(data)
                    return false
                }
                if (hasEnabledStepper(this@ZV3ImageTextSnippetType54)) {
                    trackStepperState(this@ZV3ImageTextSnippetType54, 1)
                }
                return true
            }

            // The interaction's answer is not checked here, so a decrement with data present is
            // always accepted; it is tracked with var6 set to 0.
            override fun decrementQuantityClicked(): Boolean {
                val data = currentData ?: return false
                interaction?.onV3ImageTextSnippetType54StepperDecrementClicked(data)
                if (hasEnabledStepper(this@ZV3ImageTextSnippetType54)) {
                    trackStepperState(this@ZV3ImageTextSnippetType54, 0)
                }
                return true
            }
        })
    }

    // Lets the bottom container overlap the bottom tenth of the image
    private fun setImageHeight(imageHeight: Int) {
        // For example, an image height of 300 px gives a top margin of -30 px.
        imageView.layoutParams.height = imageHeight
        // LayoutParams here is ConstraintLayout's nested class, inherited by this view.
        val layoutParams = bottomContainerView.layoutParams as? LayoutParams
        layoutParams?.topMargin = (imageHeight * 0.1 * -1).toInt()
        bottomContainerView.layoutParams = layoutParams
    }


    /**
     * Sets the aspect ratio, scale type and height of the main image, then the bottom and top-left
     * images and the image background color.
     */
    private fun setImageData(currentData: V3ImageTextSnippetDataType54?) {
        imageView.setAspectRatio(currentData?.imageData?.aspectRatio ?: 1.0f)
        ViewUtils.setImageScaleType(imageView, currentData?.imageData?.scaleType, ImageView.ScaleType.CENTER_CROP)


        // Int.MIN_VALUE in imageHeight means no fixed height. In that case the height comes from
        // the measured width after layout: a width of 600 px and an aspect ratio of 1.5 give 400
        // px. The post is needed because the width is still 0 before the first layout pass.
        if (currentData?.imageData != null && currentData.imageHeight != Int.MIN_VALUE) {
            setImageHeight(currentData.imageHeight)
            ViewUtils.loadImage(imageView, currentData.imageData)
        } else {
            ViewUtils.loadImage(imageView, currentData?.imageData)
            imageView.post {
                setImageHeight((imageView.width / (currentData?.imageData?.aspectRatio ?: 1.0f)).toInt())
            }
        }

        // The bottom image is first given the main image data and then set again from bottomImage
        // on the next line.
        ViewUtils.setImageData(
            bottomImageView,
            ZImageData.create(this.currentData?.imageData),
            1f,
            R.dimen.dimen_14
        )
        ViewUtils.setImage(bottomImageView, this.currentData?.bottomImage, 1f)

        ViewUtils.setImageDimens(topLeftImageView, this.currentData?.topLeftImageData, R.dimen.dimen_16, R.dimen.dimen_16)
        ViewUtils.setImage(topLeftImageView, this.currentData?.topLeftImageData, 1f)

        // Clearing the background when no color is given stops a color from an earlier bind from
        // staying on the image.
        val bgColor = ViewUtils.getColorFromData(context, currentData?.imageData?.bgColor)
        if(bgColor != null) imageView.setBackgroundColor(bgColor)
        else imageView.background = null
    }

    /**
     * The card radius is the data's cornerRadius converted from dp, or dimen_12 when absent; the
     * same stroke width is used for the image, bgView, the root and the bottom container.
     */
    private fun setUpBackgroundsAndClippings(data: V3ImageTextSnippetDataType54?) {
        val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.dimen_point_five)

        val cardRadius = (data?.cornerRadius?.let { ViewUtils.dpToPx(it) }
            ?: ViewUtils.getDimensionPixelOffset(R.dimen.dimen_12, context)).toFloat()

        // Children are clipped to the root view's outline, so the square corners of the image and
        // gradient do not show past the rounded card background.
        this.clipToOutline = true

        // Apply corner radius and border to imageView
        ViewUtils.clipToRoundedCorners(cardRadius, strokeWidth, imageView)

        // Apply corner radius to bgView
        ViewUtils2.setBottomCornersRadius(bgView, cardRadius, SideConfig.BOTH, strokeWidth)

        // With no bgColor in the data, bgView falls back to grey 200.
        val bgViewColor = ViewUtils.getColorFromData(context, data?.bgColor)
            ?: resources.getColor(R.color.sushi_grey_200)
        bgView.setBackgroundColor(bgViewColor)

        // Apply corner radius, border, and background color to the root view
        ViewUtils.setRoundedBackground(
            this,
            resources.getColor(R.color.sushi_white),
            cardRadius,
            ViewUtils.getColorFromData(context, data?.borderColorData)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_200),
            strokeWidth,
            null
        )

        // The bottom container has its own background, radius and border, each with its own
        // fallback, independent of the card's values.
        ViewUtils.setRoundedBackground(
            bottomContainerView,
            ViewUtils.getColorFromData(context, data?.bottomContainer?.bgData)
                ?: ContextCompat.getColor(context, R.color.sushi_white),
            (data?.bottomContainer?.cornerRadius?.let { ViewUtils.dpToPx(it) }
                ?: ViewUtils.getDimensionPixelOffset(R.dimen.dimen_12, context)).toFloat(),
            ViewUtils.getColorFromData(context, data?.bottomContainer?.borderColor)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_200),
            strokeWidth,
            null
        )

        // The gradient is drawn from the bottom edge upward.
        ViewUtils.setGradientBackground(gradientView, data?.gradient, orientation = GradientDrawable.Orientation.BOTTOM_TOP)

        // The same color is used for both shadow arguments, with 80% opaque black as the fallback.
        val shadowColor =
            ViewUtils.getColorFromData(context, data?.shadowColorData) ?: ContextCompat.getColor(
                context,
                R.color.black_opacity_80
            )

        ViewUtils.setShadowColors(bottomContainerView, shadowColor, shadowColor)
    }

    /**
     * The button is shown only when the bottom container has buttonData; otherwise it is GONE and
     * takes no space.
     */
    private fun setUpButtons(data: V3ImageTextSnippetDataType54?) {
        val buttonData = data?.bottomContainer?.buttonData
        if (buttonData != null) {
            addButton.visibility = VISIBLE
            addButton.setButtonData(buttonData)
            addButton.setBackgroundColor(
                ViewUtils.getColorFromData(context, data.bottomContainer?.buttonData?.bgColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_white)
            )
            addButton.cornerRadius =
                ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini, context)

            addButton.minWidth = ViewUtils.getDimensionPixelOffset(R.dimen.size_56, addButton.context)
            addButton.minHeight = ViewUtils.getDimensionPixelOffset(R.dimen.size_26, addButton.context)
            // A font in the button data overrides the text size, converted to pixels through
            // ZTextView's size helper; without a font the size stays as setButtonData left it.
            buttonData.font?.let { font ->
                val textSize = ViewUtils.getTextSizeCode(font)
                addButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ZTextView.sizeHelper.getTextViewDimensionOffset(textSize,
                        context.resources
                    )
                )
            }

        } else {
            addButton.visibility = GONE
        }
    }

    /**
     * Binds the first tag into its own container, then tag2 and the rating, which are passed even
     * when null.
     */
    private fun setUpTags(data: V3ImageTextSnippetDataType54?) {

        val topTagData = data?.tag
        topTagData?.let { tagData ->
            topTagContainer.visibility = VISIBLE
            ViewUtils.bindTextData(
                tagTextView,
                ZTextData.create(10, tagData.tagText, textColorRes = R.color.sushi_grey_700)
            )

            ViewUtils.setImageSize(tagPrefixImageView, tagData.image, 1f, R.dimen.dimen_12)
            ViewUtils.setImage(tagPrefixImageView, tagData.image, null)

            ViewUtils.setRoundedBackground(
                topTagContainer,
                ViewUtils.getColorFromData(context, tagData.tagColorData) ?: defaultTagBackgroundColor,
                tagData.cornerRadius?.toFloat() ?: defaultCornerRadius.toFloat(),
                ViewUtils.getColorFromData(context, tagData.borderColor) ?: defaultTagBorderColor,
                borderWidth,
                null
            )
            // This reads the visibility that bindTextData has just set, so the binding has to stay
            // above it: with no visible text the container gets no padding and wraps only the
            // prefix image.
            val horizontalPadding = if (tagTextView.visibility == View.VISIBLE)
                this.horizontalPadding else 0
            val verticalPadding = if (tagTextView.visibility == View.VISIBLE)
                tagPaddingVertical else 0

            topTagContainer.setPadding(horizontalPadding, verticalPadding , horizontalPadding , verticalPadding)
        } ?: run {
            topTagContainer.visibility = GONE
        }

        // tag2 and the rating are passed even when their data is null.
        topTag2View.setTagData(data?.tag2)
        topTag2View.setPadding(tagPaddingHorizontal, bottomPaddingVertical, tagPaddingHorizontal, bottomPaddingVertical)
        ratingSnippetView.setRatingSnippetItemWithVisibility(data?.ratingSnippetData)
    }

    /**
     * Binds the title and subtitles of the bottom container and sets auto-size on subtitle2 from
     * its font.
     */
    private fun setUpTexts(currentData: V3ImageTextSnippetDataType54?) {
        currentData?.bottomContainer?.let { bottomContainer ->
            bottomContainerView.visibility = VISIBLE
            ViewUtils.setTextData(
                titleView,
                ZTextData.create(22, bottomContainer.titleData, textColorRes = R.color.sushi_black, maxLines = 1)
            )
            ViewUtils.setTextData(
                subtitle1View,
                ZTextData.create(11, bottomContainer.subtitle1Data, textColorRes = R.color.sushi_grey_700, maxLines = 1)
            )

            try {
                var currentFont: Int? = null
                var didRun = false
                // The auto-size range needs a font; without one, auto-size is turned off.
                bottomContainer.subtitle2Data?.font?.let { font ->
                    currentFont = ViewUtils.getTextSizeCode(font)
                    didRun = true
                }
                if(currentFont != null && didRun) {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(subtitle2View, TextView.AUTO_SIZE_TEXT_TYPE_NONE)
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(subtitle2View, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)

                    // The text shrinks between minAutoSizeTextSize and the font's dimension in
                    // 1-unit steps; 0 is TypedValue.COMPLEX_UNIT_PX, so both bounds are read as
                    // pixels.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        subtitle2View,
                        minAutoSizeTextSize,
                        resources.getDimensionPixelOffset(ZTextView.sizeHelper.getTextSizeRes(currentFont!!)),
                        1,
                        0
                    )
                } else {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(subtitle2View, TextView.AUTO_SIZE_TEXT_TYPE_NONE)
                }
            } catch (e: Throwable) {
                // A failure here is logged wrapped in a snippet-specific exception and binding
                // goes on, so subtitle2 still gets its text below.
                AtomicLibGlobals.logException(ZV3ImageTextSnippetType54AutoSizeException(autoSizeErrorMessage, e))
            }

            // The text is set after the auto-size setup, with a one-line limit.
            ViewUtils.setTextData(
                subtitle2View,
                ZTextData.create(12, bottomContainer.subtitle2Data, textColorRes = R.color.sushi_grey_800, maxLines = 1)
            )
        } ?: run {
            // Without bottom container data the whole container is hidden. It is shown again when
            // later data has a container.
            bottomContainerView.visibility = GONE
        }
    }

    /**
     * Rebinds the card in the middle of a turn about the Y axis.
     */
    fun setDataWithAnimation(data: V3ImageTextSnippetDataType54) {
        dataAnimatorSet?.cancel()

        // 400 ms in all: 200 ms to turn edge-on, an instant jump, then 200 ms back to face-on.
        val duration = 400L
        val half = duration / 2

        // Despite the name, this animator turns the card from 0° to -90° and does not fade it; the
        // listener attached to it calls setData with the new data.
        val fadeOut = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 0f, -90f).apply {
            this.duration = half
            addListener(CallbackAnimatorListener {
                setData(data)
            })
        }
        // Middle step: jump from -90° to 90° instantly (0ms duration)
        val contentUpdate = ObjectAnimator.ofFloat(this, View.ROTATION_Y, -90f, 90f).apply {
            this.duration = 0
        }

        // Rotate back: 90° → 0°
        val fadeIn = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 90f, 0f).apply {
            this.duration = half
        }

        // The three animators play one after another; the set is stored so the next call can
        // cancel it.
        dataAnimatorSet = AnimatorSet().apply {
            playSequentially(fadeOut, contentUpdate, fadeIn)
            start()
        }
    }

    /**
     * Binds all parts in a fixed order. setImageData uses the data passed in, so its posted height
     * calculation uses the data from its own bind.
     */
    override fun setData(data: V3ImageTextSnippetDataType54?) {
        currentData = data
        setUpTexts(currentData)
        setImageData(currentData)
        setUpButtons(currentData)
        setUpBackgroundsAndClippings(currentData)
        setUpTags(currentData)

        // Int.MIN_VALUE in maxContainerHeight hides the dummy view with GONE. Any other value, and
        // also null data, leaves it INVISIBLE, so it keeps its space without being drawn; for
        // example, 200 gives it a height of 200 px.
        val isDummyViewAllowed = currentData?.maxContainerHeight == Int.MIN_VALUE

        if (isDummyViewAllowed) {
            dummyView.visibility = GONE
        } else {
            val maxContainerHeight = currentData?.maxContainerHeight
            val layoutParams = dummyView.layoutParams

            // Only update if there is no max container height or it differs from the dummy view height
            if (maxContainerHeight == null || layoutParams.height != maxContainerHeight) {
                // When maxContainerHeight is null, the layout params are applied again unchanged
                // and a layout is still requested.
                maxContainerHeight?.let { layoutParams.height = it }
                dummyView.layoutParams = layoutParams
                dummyView.requestLayout()
            }

            dummyView.visibility = INVISIBLE
        }

        // Shows the stepper only when the bottom container has stepperData; otherwise it is GONE.
        currentData?.bottomContainer?.stepperData?.let { data ->
            dishStepper.visibility = VISIBLE
            // This writes into the stepper data object itself: count takes the snippet's quantity,
            // which may be null, and size becomes "small" when unset. The data keeps these values
            // after this call.
            data.count = currentData?.quantity

            data.size = data.size ?: "small"
            val stepperData = ZStepperData.fromStepperDataDefault(data)
            ViewUtils.setStepperData(dishStepper, stepperData)
            UiViewUtils.applyStepperColors(context, dishStepper, data.colorConfig, stepperColors)

        } ?: run {
            dishStepper.visibility = GONE
        }
    }

    companion object {
        /**
         * Count sent for tracking when the stepper data has no count.
         */
        private const val INITIAL_VALUE = 0

        /**
         * True when the stepper has no activeState or is in EnabledState; the stepper callbacks
         * track a tap only in that case.
         */
        internal fun hasEnabledStepper(snippet: ZV3ImageTextSnippetType54): Boolean {
            return snippet.currentData?.bottomContainer?.stepperData?.activeState == null ||
                    snippet.currentData?.bottomContainer?.stepperData?.activeState is StepperState.EnabledState
        }
        internal fun trackStepperState(snippet: ZV3ImageTextSnippetType54, activeState: Int) {
            // var5 carries the stepper count, or 0 when absent; var6 carries 1 for an increment
            // and 0 for a decrement, as passed by the callbacks.
            val trackingData = linkedMapOf(
                "var5" to (snippet.currentData?.bottomContainer?.stepperData?.count
                    ?: INITIAL_VALUE),
                "var6" to activeState
            )
            AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(
                snippet.currentData?.bottomContainer?.stepperData,
                trackingData
            )
        }
    }

    /**
     * Callbacks for the host. Returning false from the increment method refuses the increment, and
     * the card then calls onMaxQuantityAdded.
     */
    interface Interaction: SnippetInteraction2 {
        fun onV3ImageTextSnippetType54StepperIncrementClicked(
            data: V3ImageTextSnippetDataType54?
        ) : Boolean
        fun onV3ImageTextSnippetType54StepperDecrementClicked(data: V3ImageTextSnippetDataType54?)
        fun onV3ImageTextSnippetType54ButtonClicked(itemData: ActionItemData?)

        fun onMaxQuantityAdded(data: V3ImageTextSnippetDataType54?)
    }
}
