/*
 * Binds a V2ImageTextSnippetDataType10 to a frame layout that shows a title, two subtitles, a left
 * image or Lottie animation, icons, several buttons, a stepper and a shimmering right action
 * container. setData stores the data first and then configures each child view. Clicks set up in
 * init and in setData are reported to the nullable interaction, which receives the data that is
 * bound when the click happens. Stepper increments reach the interaction through StepperListener.
 * Attaching to a window restarts the Lottie animation and refreshes the shimmer, and detaching
 * cancels the animation.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type10

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.applyLayoutConfig
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimension
import com.zomato.ui.atomiclib.utils.getFormattedText
import com.zomato.ui.atomiclib.utils.getTypeface
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setSpacing
import com.zomato.ui.atomiclib.utils.setStepperData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setTextWithIcons
import com.zomato.ui.atomiclib.utils.toPx
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * interaction is a public var set by the host, and every callback is made through a safe call, so
 * a snippet with no interaction set drops clicks and stepper increments without error.
 */
class ZV2ImageTextSnippetType10 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V2ImageTextSnippetInteraction? = null,
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<V2ImageTextSnippetDataType10> {
    private val button: ZButton

    private val container: ConstraintLayout

    private val rightAction: ZButton

    private val image: ZRoundedImageView

    private val leftIcon: ZIconFontTextView

    private val lottieImageView: ZLottieAnimationView

    private val rightActionContainer: FrameLayout

    private val rightIcon: ZIconFontTextView
    private val title: ZTextView
    private val subtitle: ZTextView
    private val subtitle2: ZTextView
    private val rightBottomButton: ZButton
    private val topButton: ZButton
    private val stepper: ZStepper
    /**
     * Views are looked up once after inflation, and the listeners attached here read the data
     * field when the click happens, so they report the most recently bound data rather than
     * whatever existed when init ran.
     */
    init {
        inflate(context, R.layout.layout_v2_image_text_snippet_type_10, this)
        button = findViewById(R.id.button)
        container = findViewById(R.id.container)
        image = findViewById(R.id.image)
        leftIcon = findViewById(R.id.leftIcon)
        lottieImageView = findViewById(R.id.lottieImageAnimaation)
        rightAction = findViewById(R.id.rightAction)
        rightBottomButton = findViewById(R.id.rightButton2)
        rightActionContainer = findViewById(R.id.rightShimmerContainer)
        rightIcon = findViewById(R.id.rightIcon)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        title = findViewById(R.id.title)
        topButton = findViewById(R.id.topButton)
        stepper = findViewById(R.id.zstepper)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        stepper.setStepperInterface(StepperListener(this))
        rightBottomButton.setOnClickListener {
            // The right bottom button reports only when the bound data gives it a click action;
            // without one, the click is swallowed.
            data?.rightButton2Data?.clickAction?.let {
                interaction?.onV2ImageTextType10RightAction2Click(data)
            }
        }
        topButton.setOnClickListener {
            // Unlike the other buttons, topButton checks for no click action, so the interaction
            // can receive null data here.
            interaction?.onV2ImageTextSnippetType10TopButtonClicked(data)
        }
    }

    /**
     * Assigned at the start of setData and read later by setTitle, updateShimmer and the listeners
     * registered in init.
     */
    @JvmField
    var data: V2ImageTextSnippetDataType10? = null

    override fun setData(data: V2ImageTextSnippetDataType10?) {
        // This must happen before setTitle and updateShimmer below, because both read this.data; a
        // null is still stored, but every view then keeps its previous content.
        this.data = data
        if (data == null) {
            return
        }
        val context = context
        setTitle(getFormattedText(context, data.titleData?.text))
        // This block evaluates to the result of let, which is non-null only when an animation with
        // a non-empty URL exists; otherwise it yields null and the elvis runs the static image
        // block, so exactly one of the two paths runs.
        run {
            val animationData: AnimationData? = data.imageData?.animationData?.let {
                if(it.url.isNullOrEmpty()) {
                    null
                } else {
                    it
                }
            }
            animationData?.let {
                image.visibility = View.GONE
                lottieImageView.visibility = View.VISIBLE
                lottieImageView.setAnimationFromUrl(it.url)
                lottieImageView.playAnimation()
            }
        } ?: run {
            // No animation url: show the static image instead
            lottieImageView.visibility = View.GONE
            // A positive width from the data sets an explicit size, pinned to the container's top
            // start with the page side margin.
            val imageWidth = data.imageData?.width
            if (imageWidth != null && imageWidth > 0) {
                val width = imageWidth.toPx(context)
                // Example: a width of 100 px with aspectRatio 3 gives 100 / 3 = 33.3, which is
                // truncated to 33 px; a null ratio falls back to 1 and makes the image square.
                val height = (width / (data.imageData?.aspectRatio ?: 1f)).toInt()
                image.scaleType = data.leftImageScaleType ?: ImageView.ScaleType.CENTER_CROP
                val params = ConstraintLayout.LayoutParams(width, height)
                params.startToStart = container.id
                params.topToTop = container.id
                params.marginStart = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                image.layoutParams = params
            } else {
                // Without a positive width, the image becomes a fixed dimen_14 square that is
                // vertically centered on the title instead of being pinned to the container top.
                image.scaleType = data.leftImageScaleType ?: ImageView.ScaleType.CENTER_CROP
                val params = ConstraintLayout.LayoutParams(
                    context.resources
                        .getDimensionPixelOffset(R.dimen.dimen_14),
                    context.resources
                        .getDimensionPixelOffset(R.dimen.dimen_14))
                params.startToStart = container.id
                params.topToTop = title.id
                params.bottomToBottom = title.id
                params.marginStart = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                image.layoutParams = params
            }
            // Set image
            image.setImageData(data.imageData, 1f)
        }

        rightAction.setButtonData(data.rightButton, R.dimen.spacing_between_2dp)
        data.rightButton?.font?.let {
            // A font from the button data wins; otherwise okra_regular is set, so a typeface from
            // earlier data is always replaced.
            rightAction.typeface = getTypeface(it, context)
        } ?: kotlin.run {
            rightAction.typeface = ResourcesCompat.getFont(context, R.font.okra_regular)
        }
        rightAction.visibility = if (data.rightButton == null) View.GONE else View.VISIBLE
        // Both this listener and the root listener below call onImageTextType7V10ActionClick; this
        // one fires only when the right button has its own click action.
        rightAction.setOnClickListener {
            data.rightButton?.clickAction?.let {
                interaction?.onImageTextType7V10ActionClick(data)
            }
        }
        rightAction.applyLayoutConfig(data.rightActionLayoutConfig ?: LayoutConfigData())
        // The root view gets a click listener only when the snippet data carries a click action.
        if (data.clickAction != null) {
            setOnClickListener {
                interaction?.onImageTextType7V10ActionClick(data)
            }
        } else {
            isClickable = false
        }
        leftIcon.setIconData(data.leftIcon)
        rightIcon.setIconData(data.rightIcon)
        // Falls back to sushi_white when bgColor is missing or cannot be resolved to a color.
        container.setBackgroundColor(getColorFromData(container.context, data.bgColor)
            ?: ContextCompat.getColor(
                context,
                R.color.sushi_white
            ))
        button.setOnClickListener {
            // The bottom button reports only when its own click action exists.
            data.button?.clickAction?.let {
                interaction?.onBottomButtonClicked(data)
            }
        }
        topButton.bindButtonData(data.topButtonData)
        // The bottom button is shown only when it has non-empty text. The "underlined" type goes
        // through setButtonData with font padding and a larger micro bottom padding. Any other
        // type has its text and icons drawn by setTextWithIcons, using the data color or
        // themeColor500, with even femto padding on all sides.
        if(data.button?.text.isNullOrEmpty().not())
        {
            button.visibility = View.VISIBLE
            if(data.button?.type == "underlined")
            {
                button.setButtonData(data.button)
                button.setIncludeFontPadding(true)
                val padding = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                val paddingBottom = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                button.setPadding(padding, padding, padding, paddingBottom)
            }
            else {
                button.setTextWithIcons(
                    data.button?.text,
                    getColorFromData(context, data.button?.color)
                        ?: ThemeUtils.getColorFromAttr(R.attr.themeColor500, context),
                    data.button?.suffixIcon?.code,
                    data.button?.prefixIcon?.code,
                    getDimension(R.dimen.sushi_textsize_300, context).toFloat()
                )
                val padding = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                button.setPadding(
                    padding, padding,
                    padding, padding
                )
            }
        }
        else
        {
            button.visibility = View.GONE
        }
        // The subtitle is capped at four lines; no line cap is set for subtitle2.
        setTextData(
            subtitle,
            ZTextData.create(
                22,
                data.subtitleData,
                maxLines = 4
            )
        )
        subtitle2.applyTextData(
            ZTextData.create(
                14,
                data.subtitle2Data
            )
        )
        rightBottomButton.bindButtonData(data.rightButton2Data)
        setStepperData(
            stepper, ZStepperData.fromStepperDataDefault(data.stepperData)
        )
        ViewUtils2.setPaddingFromConfig(this, data.layoutConfig ?: LayoutConfigData())
        container.applyLayoutConfig(data.containerMargin ?: data.layoutConfig ?: LayoutConfigData())
        // Runs after this.data has been replaced, so the shimmer follows the new data's
        // startShimmer flag.
        updateShimmer()
        ViewUtils2.setPaddingFromConfig(this, data.layoutConfig ?: LayoutConfigData())
        this.applyLayoutConfig(data.marginConfig ?: data.layoutConfig ?: LayoutConfigData())
    }

    private fun setTitle(title: CharSequence?) {
        // The displayed text is the formatted title passed in, while the other styling comes from
        // data?.titleData; the color is forced to sushi_black and the text is capped at two lines.
        setTextData(
            this.title,
            ZTextData.create(
                12,
                data?.titleData,
                text = title,
                color = R.color.sushi_black,
                maxLines = 2
            )
        )
    }

    /**
     * Called from setData and from onAttachedToWindow. When startShimmer is true, the container is
     * shown and a shimmer animator is started through ViewUtils2.runOnView. Null data or a false
     * flag hides the container and clears its overlay.
     */
    fun updateShimmer() {
        if(data?.startShimmer == true)
        {
            rightActionContainer.visibility = View.VISIBLE
            ViewUtils2.runOnView(this) {
                UiViewUtils.getShimmerAnimator(rightActionContainer).start()
            }
        }
        else {
            rightActionContainer.visibility = View.GONE
            rightActionContainer.overlay.clear()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts Lottie playback whenever the view is attached again; this also runs when the
        // static image path has left the Lottie view gone.
        if(!lottieImageView.isAnimating()) {
            lottieImageView.playAnimation()
        }
        updateShimmer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops playback when the view leaves the window, so the animation does not keep running
        // while the view is detached.
        if (lottieImageView.isAnimating()) {
            lottieImageView.cancelAnimation()
        }
    }
    companion object {
        const val NONE = 0
    }
}
