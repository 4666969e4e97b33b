/*
 * Renders one list snippet from a V2ImageTextSnippetType63Data: a left column with a background
 * image plus an overlay image or Lottie animation, a title, an optional subtitle with an optional
 * trailing icon, and an optional right icon. The child views are looked up once in init, and
 * setData rebinds all of them on every call, so a recycled view shows nothing left over from
 * earlier data. The shared helper bindLeftMedia handles both left layers, choosing between the
 * animation and the static image. setData also stores the data for the click callback, fires
 * tracking at most once per data object, and chooses the background and margins.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type63

import com.zomato.ui.atomiclib.utils.ViewUtils2
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.applyLayoutConfig
import com.zomato.ui.atomiclib.utils.applyLayoutConfigMargins
import com.zomato.ui.atomiclib.utils.bindData
import com.zomato.ui.atomiclib.utils.floatToPx
import com.zomato.ui.atomiclib.utils.getDimensionPixelSize
import com.zomato.ui.atomiclib.utils.parseMarkdownText
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setBackgroundWithBorder
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setImageScaleType
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.toPx
import com.zomato.ui.lib.snippets.ZImageWithTextView
import com.zomato.ui.lib.utils.getTextWithIconEnd
import com.zomato.ui.lib.utils.removeBackground
import com.zomato.ui.lib.utils.setGradientBackground

/**
 * The interaction is optional; when it is null, taps are consumed and nothing is reported.
 */
class V2ImageTextSnippetType63View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int =0,
    val interaction: V2ImageTextSnippetType63Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
    DataHolder<V2ImageTextSnippetType63Data?> {

    private val checkBoxContainer: LinearLayout
    private val leftImage: ZRoundedImageView
    private val leftOverlayAnimation: ZLottieAnimationView
    private val leftOverlayImage: ZRoundedImageView
    private val title: ZImageWithTextView
    private val subtitle1: ZTextView
    private val subtitle2: ZTextView
    /**
     * Typed nullable because the lookup result is kept as found; it is only hidden when a right
     * icon is shown.
     */
    private val originalCheckBox: ZCheckBox?
    private val rightIcon: ZIconFontTextView
    /**
     * Holds the last bound data so the click listener reports whatever setData received most
     * recently.
     */
    var currentData: V2ImageTextSnippetType63Data? = null

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Shows either the Lottie view or the image view, never both, and sizes whichever is shown
         * from the data, converting through toPx and falling back to the passed defaults. For the
         * animation, width and height are strings: "40" goes through toIntOrNull and toPx, while
         * "abc" or null keeps defaultAnimWidth. Sizing only happens when the current layout params
         * are ConstraintLayout params.
         */
        fun bindLeftMedia (
            imageView: ZRoundedImageView?,
            imageViewLottie: ZLottieAnimationView?,
            imageData: ImageData?,
            aspectRatio: Float?,
            defaultWidth: Int,
            defaultImageHeight: Int,
            defaultAnimWidth: Int,
            defaultAnimHeight: Int,
            defaultScaleType: ImageView.ScaleType) {
            // Any non-empty animation URL wins over the static image. If imageViewLottie is null,
            // the image view is still hidden and nothing takes its place.
            if (!imageData?.animationData?.url.isNullOrEmpty()) {
                imageViewLottie?.visibility = View.VISIBLE
                imageView?.visibility = View.GONE

                (imageViewLottie?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    width = imageData?.animationData?.width?.toIntOrNull()?.let {
                        toPx(it, imageViewLottie?.context)
                    } ?: defaultAnimWidth
                    height = imageData?.animationData?.height?.toIntOrNull()?.let {
                        toPx(it, imageViewLottie?.context)
                    } ?: defaultAnimHeight
                }
                imageViewLottie?.setAnimationFromUrl(imageData?.animationData?.url)
                // Without a repeat count in the data, the animation repeats once.
                imageViewLottie?.setRepeatCount(
                    imageData?.animationData?.repeatCount ?: 1
                )
                imageViewLottie?.playAnimation()
            }
            else {
                imageViewLottie?.visibility = View.GONE
                (imageView?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    // Image width and height are already numeric, unlike the string sizes of the
                    // animation, so they go straight to toPx.
                    width = imageData?.width?.let {
                        toPx(it, imageView?.context)
                    } ?: defaultWidth
                    height = imageData?.height?.let {
                        toPx(it, imageView?.context)
                    } ?: defaultImageHeight
                }
                imageView?.setImageScaleType(imageData?.scaleType, defaultScaleType)
                imageView?.setImageData(imageData, aspectRatio)
            }
        }
    }

    init {
        // Passing this as the root attaches the inflated children directly to this
        // ConstraintLayout, which the findViewById calls below rely on.
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_63, this)
        checkBoxContainer = findViewById(R.id.check_box_container)
        leftImage = findViewById(R.id.left_container_image)
        leftOverlayAnimation = findViewById(R.id.left_container_overlay_animation)
        leftOverlayImage = findViewById(R.id.left_container_overlay_image)
        title = findViewById(R.id.title)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        originalCheckBox = findViewById(R.id.checkbox)
        rightIcon = findViewById(R.id.right_icon)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The listener reads currentData at tap time, so a tap before any setData call does
        // nothing.
        setOnClickListener {
            currentData?.let {
                interaction?.onV2ImageTextSnippetType63Clicked(it)
            }
        }
    }

    override fun setData(data: V2ImageTextSnippetType63Data?) {
        currentData = data
        // The second subtitle is hidden on every bind and never shown here.
        subtitle2.visibility = View.GONE
        // Clears the previous background before one of the branches further down sets a new one.
        removeBackground()

        // Hidden first so it only reappears when the right-icon branch below turns it on again.
        checkBoxContainer.visibility = View.GONE
        title.bindData(
            ZTextData.create(
                sizeConfigType = 33,
                textData = currentData?.titleData,
                defaultTextColor = R.color.sushi_grey_900
        ),
            data = currentData?.titleData?.prefixImage
        )
        ZTextData.create(
            sizeConfigType = 21,
            textData = currentData?.subtitleData,
            defaultTextColor = R.color.sushi_grey_700
        ).let {
            // An empty subtitle text hides subtitle1 through the run block at the end of this
            // chain.
            it.takeIf { it.text.isNotEmpty() }?.also { subtitle1Data ->
                val text =
                    if (subtitle1Data.isMarkdownText == 1) {
                        parseMarkdownText(subtitle1.context, subtitle1Data.text.toString())
                    } else {
                        subtitle1Data.text
                    }
                subtitle1.visibility = View.VISIBLE
                // With an end icon, the text and the icon are built into one styled text by
                // getTextWithIconEnd. Otherwise setTextData binds the subtitle data directly.
                when (it.iconEnd.isNotEmpty()) {
                    true -> {
                        with(subtitle1.context) {
                            subtitle1.setTextColor(it.getTextColor(this))
                            subtitle1.text = getTextWithIconEnd(
                                this,
                                false,
                                it.iconEnd.icon,
                                text,
                                getDimensionPixelSize(
                                    R.dimen.sushi_textsize_200,
                                    this
                                ).toFloat(),
                                it.getTextColor(this),
                                false,
                                it.getIconEndColor(this),
                                currentData?.subtitleData?.suffixIcon?.fontSize?.let {
                                    this@V2ImageTextSnippetType63View.resources.getDimensionPixelSize(
                                        ZTextView.getTextSizeRes(
                                            ViewUtils2.getIconFontSize(currentData?.subtitleData?.suffixIcon)
                                        )
                                    )
                                }?.toFloat()
                                    ?: getDimensionPixelSize(
                                        R.dimen.sushi_textsize_200,
                                        this
                                    ).toFloat()
                            )
                            // The text type is applied only when the data has one
                            it.type?.let {
                                subtitle1.setTextViewType(it)
                            }
                        }
                    }

                    else -> {
                        subtitle1.setTextData(subtitle1Data)
                    }
                }
            } ?: run { subtitle1.visibility = View.GONE }
        }

        // The background layer gets no Lottie view, so only its static image branch can show
        // content. It defaults to size_108 wide with a FIT_XY scale.
        bindLeftMedia(
            imageView = leftImage,
            imageViewLottie = null,
            imageData = currentData?.leftContainer?.bgImageData,
            aspectRatio = null,
            defaultWidth = getDimensionPixelSize(R.dimen.size_108, context),
            defaultImageHeight = getDimensionPixelSize(R.dimen.dimen_0, context),
            defaultAnimWidth = getDimensionPixelSize(R.dimen.size_108, context),
            defaultAnimHeight = getDimensionPixelSize(R.dimen.dimen_0, context),
            defaultScaleType = ImageView.ScaleType.FIT_XY)
        // The overlay may be an animation or an image. The image gets an aspect ratio of 231/100,
        // about 2.31, and defaults to size_77 wide. An animation without a size in the data
        // defaults to size_77 by size_33.
        bindLeftMedia(
            imageView = leftOverlayImage,
            imageViewLottie = leftOverlayAnimation,
            imageData = currentData?.leftContainer?.overlayImageData,
            aspectRatio = 231f/100,
            defaultWidth = getDimensionPixelSize(R.dimen.size_77, context),
            defaultImageHeight = -2,
            defaultAnimWidth = getDimensionPixelSize(R.dimen.size_77, context),
            defaultAnimHeight = getDimensionPixelSize(R.dimen.size_33, context),
            defaultScaleType = ImageView.ScaleType.CENTER_CROP)

        // A right icon code shows the container with the icon in place of the checkbox. Without a
        // code, both the container and the icon are hidden. The fallback depends only on the code
        // being null, because apply returns the code itself.
        currentData?.rightIconData?.code?.apply {
            checkBoxContainer.visibility = View.VISIBLE
            originalCheckBox?.visibility = View.GONE
            rightIcon.visibility = View.VISIBLE
            rightIcon.setIconData(currentData?.rightIconData)
            currentData?.rightIconData?.size?.apply {
                // A size from the data is taken in dp. Without one, the dimen value is passed as a
                // size in pixels.
                rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.toFloat())
            } ?: rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.dimen_10))
        } ?: run {
            checkBoxContainer.visibility = View.GONE
            rightIcon.visibility = View.GONE
        }
        // Setting isTracked on the data object means rebinding the same object, for example after
        // recycling, does not send the tracking event again.
        currentData?.takeIf { !it.isTracked }?.apply {
            isTracked = true
            AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(currentData)
        }

        applyLayoutConfig(currentData?.layoutConfigData)
        applyLayoutConfigMargins(currentData?.layoutConfigData)

        // Set background or border
        currentData?.gradientColorData?.let {
            setGradientBackground(
                gradientData = it,
                orientation = GradientDrawable.Orientation.LEFT_RIGHT,
                radii = FloatArray(8) { currentData?.radius ?: 0f }
            )
        } ?: run {
            currentData?.bottomRadius?.let {
                setRoundedBackground(
                    context.resolveColor(currentData?.snippetbgColor) ?: ContextCompat.getColor(context, R.color.sushi_white),
                    floatArrayOf(0f, 0f, 0f, 0f, it.toFloat(), it.toFloat(), it.toFloat(), it.toFloat()),
                    context.resolveColor(currentData?.borderColor) ?: ContextCompat.getColor(context, R.color.sushi_white),
                    AtomicLibGlobals.getDimensionOffset(R.dimen.border_stroke_width)
                )
            }
        } ?: setRoundedBackground(
            bgColor = context.resolveColor(currentData?.snippetbgColor) ?: ContextCompat.getColor(context, R.color.sushi_white),
            cornerRadius = currentData?.radius ?: 0f,
            borderColor = context.resolveColor(currentData?.borderColor) ?: ContextCompat.getColor(context, R.color.sushi_white),
            strokeWidth = AtomicLibGlobals.getDimensionOffset(R.dimen.border_stroke_width)
        )

        // Set margins
        setMargins(
            startMargin = currentData?.horizontalMargin?.floatToPx()?.toInt(),
            topMargin = currentData?.topVerticalMargin?.floatToPx()?.toInt(),
            endMargin = currentData?.horizontalMargin?.floatToPx()?.toInt(),
            bottomMargin = currentData?.bottomVerticalMargin?.floatToPx()?.toInt()
        )
        currentData?.takeIf { !it.isTracked }?.apply {
            isTracked = true
            AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(currentData)
        }
        this.bindData(data)
    }

    interface V2ImageTextSnippetType63Interaction {
        fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?)
    }
}
