/*
 * A LinearLayout, inflated from image_tag_view, that shows a small tag made of an image, an
 * optional Lottie animation and one line of text. bindTag and bindImageTag size the image from
 * their arguments and style the text as its own coloured, elevated piece through bindTagText.
 * bindTagView sizes the image with SnippetTagHelper and draws a rounded, stroked background on the
 * whole view instead. Each binder sets the view VISIBLE when it has something to show and GONE
 * otherwise. The animation view starts as a ViewStub, is inflated on the first animated bind and
 * is reused after that.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.ZImageTagData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyGradientBackground
import com.zomato.ui.atomiclib.utils.applyMargins
import com.zomato.ui.atomiclib.utils.applyMarginsWithDefaults
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.clipRoundedOutlineLeft
import com.zomato.ui.atomiclib.utils.dimen
import com.zomato.ui.atomiclib.utils.dpToPxTruncated
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency
import com.zomato.ui.atomiclib.utils.scaleByDensity
import com.zomato.ui.atomiclib.utils.setBackgroundWithStrokeDefaults
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setOptionalMarginsFromResources
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagHelper

class ZImageTagView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = DEFAULT_VALUE,
    val defStyleRes: Int = DEFAULT_VALUE
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Sizes and colours are resolved once, at construction, into pixels and colour ints; the
     * binders below read them as defaults.
     */
    private val imageSizeSmall = dimen(R.dimen.dimen_10, context)
    private val imageSizeLarge = dimen(R.dimen.dimen_15, context)
    private val elevation = dimen(R.dimen.sushi_spacing_micro_negative, context).toFloat()
    private val paddingHorizontal = dimen(R.dimen.sushi_spacing_mini, context)
    private val textMarginStart = dimen(R.dimen.sushi_spacing_nano_negative, context)
    private val textMargin: Float = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
    private val defaultTextColor = ContextCompat.getColor(context, R.color.sushi_grey_500)

    val image: ZRoundedImageView
    val text: ZTextView
    val lottieAnimationStub: ViewStub
    /**
     * Stays null until bindLottieAnimation inflates the stub, and stays null if the inflated view
     * is not a ZLottieAnimationView.
     */
    var lottieAnimationView: ZLottieAnimationView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.image_tag_view, this)

        image = this.findViewById(R.id.ztag_image)
        text = this.findViewById(R.id.ztag_text)
        lottieAnimationStub = this.findViewById(R.id.ztag_anim_view_stub)
    }

    /**
     * Shows the image at width by height with FIT_CENTER when its URL is non-empty, and hides it
     * otherwise.
     */
    private fun loadImage(data: ImageData?, width: Int, height: Int) {
        if (data?.url.isNullOrEmpty().not()) {
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            // This compares the image's measured size, which is 0 before the first layout, so on a
            // fresh view new params are always set; those fresh params also drop earlier margins,
            // which the call below resets.
            if (image.height != height || image.width != width) {
                image.layoutParams = LinearLayout.LayoutParams(width, height)
            }

            image.loadImageOrHide(data, null)
            image.applyMarginsWithDefaults(0, 0, 0)
        } else {
            image.visibility = View.GONE
        }
    }

    /**
     * Width and height default to imageSizeLarge, a square, and the text gets no vertical padding
     * unless verticalPadding is given.
     */
    fun bindTag(
        data: TagData?,
        width: Int = imageSizeLarge,
        height: Int = imageSizeLarge,
        verticalPadding: Int = 0
    ) {
        data?.let { tagData ->
            visibility = View.VISIBLE
            loadImage(data = tagData.image, width = width, height = height)
            // The animation is bound on top of the static image when an animation URL is present,
            // so both can be visible together.
            if (tagData.image?.animationData?.url.isNullOrEmpty().not()) {
                bindLottieAnimation(data = tagData.image?.animationData, width = width, height = height, withMargin = false)
            } else {
                lottieAnimationView?.visibility = View.GONE
            }

            bindTagText(data = tagData.tagText, bgColor = tagData.tagColorData, verticalPadding = verticalPadding)

        } ?: run {
            visibility = View.GONE
        }
    }

    /**
     * Unlike bindTag, this styles the whole view as a bordered pill with rounded corners instead
     * of styling the text alone.
     */
    fun bindTagView(data: TagData?, withPadding: Boolean = true, scaleType: ImageView.ScaleType? = ImageView.ScaleType.CENTER_INSIDE) {
        data?.let { tagData ->
            visibility = View.VISIBLE
            applyTagLayout(tagData, scaleType)


            // Background
            val backgroundColor = context.resolveColorWithTransparency(data.tagColorData) ?: defaultTextColor
            // Corner radius takes cornerRadius scaled by density first, then the border radius
            // converted from dp, then sushi_spacing_micro.
            val cornerRadius = data.cornerRadius?.let { scaleByDensity(it) } ?: data.border?.radius?.dpToPxTruncated()
            ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            // Border colour takes borderColor first, then the first colour in border.colors, then
            // sushi_grey_800.
            val borderColor = context.resolveColorWithTransparency(data.borderColor)
                ?: context.resolveColorWithTransparency(data.border?.colors?.let { getSafely(0, it) })
                ?: ContextCompat.getColor(context, R.color.sushi_grey_800)
            setBackgroundWithStrokeDefaults(
                backgroundColor,
                cornerRadius.toFloat(),
                borderColor,
                resources.getDimensionPixelSize(R.dimen.dimen_point_five),
                null
            )

            if (withPadding) {
                setPadding(
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                    resources.getDimensionPixelOffset(R.dimen.corner_radius_nano),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                    resources.getDimensionPixelOffset(R.dimen.corner_radius_nano)
                )
            } else {
                setPadding(0, 0, 0, 0)
            }

        } ?: run {
            visibility = View.GONE
        }
    }

    /**
     * Unlike loadImage, this mutates the existing layout params, so margins set in the layout
     * survive; it needs the image to already have params.
     */
    private fun applyTagLayout(data: TagData, scaleType: ImageView.ScaleType?) {
        val (width, height) = SnippetTagHelper.calculateSizeFromImage(data.image, imageSizeSmall, imageSizeSmall)
        if (image.width != width || image.height != height) {
            image.layoutParams = image.layoutParams.apply {
                this.width = width
                this.height = height
            }
        }
        image.scaleType = scaleType ?: ImageView.ScaleType.CENTER_INSIDE
        image.loadImageOrHide(data.image, null)

        // Text goes through the markdown binder with type 21.
        text.bindMarkdownTextWithDefaults(ZTextData.create(21, data.tagText))
        if (data.image?.animationData?.url.isNullOrEmpty().not()) {
            bindLottieAnimation(data.image?.animationData, width, height, true)
        } else {
            lottieAnimationView?.visibility = View.GONE
        }


        // Text with a prefix or suffix icon gets the larger sushi_spacing_between gap to that
        // icon; plain text gets sushi_spacing_femto.
        if (!(data.tagText?.prefixIcon != null || data.tagText?.suffixIcon != null)) {
            text.compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        } else {
            text.compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between)
        }
        // The end margin depends on whether the text is visible, so this must run after the text
        // is bound above.
        image.setOptionalMarginsFromResources(endMargin = if(text.visibility == View.VISIBLE) R.dimen.size_3 else R.dimen.sushi_spacing_femto)
    }

    /**
     * Inflates the stub on first use, sizes the animation to width by height, and binds the
     * animation data.
     */
    private fun bindLottieAnimation(data: AnimationData?, width: Int, height: Int, withMargin: Boolean) {
        // The animation view is inflated from its stub on first use
        if (lottieAnimationView == null) {
            lottieAnimationView = lottieAnimationStub.inflate() as? ZLottieAnimationView
        }

        lottieAnimationView?.apply {
            if (this.height != height || this.width != width) {
                // When the view has no params yet, the null result of apply falls through to new
                // params of width by height.
                this.layoutParams = this.layoutParams.apply {
                    this?.width = width
                    this?.height = height
                } ?: LayoutParams(width, height)
            }

            this.bindAnimationData(data)
            // bindTag passes withMargin false, so its animation always gets the femto end margin.
            setOptionalMarginsFromResources(endMargin = if(withMargin && text.visibility == View.VISIBLE) R.dimen.size_3 else R.dimen.sushi_spacing_femto)
        }
    }

    /**
     * Shows non-empty text as a single line ending in an ellipsis, on a background of bgColor
     * (sushi_grey_500 when that is missing), and hides the text when it is null or empty.
     */
    private fun bindTagText(data: TextData?, bgColor: ColorData?, verticalPadding: Int) {
        if (data?.text.isNullOrEmpty().not()) {
            text.visibility = View.VISIBLE
            text.elevation = elevation
            text.applyMargins(textMarginStart, 0, 0, 0)
            text.setPadding(paddingHorizontal, verticalPadding, paddingHorizontal, verticalPadding)
            text.bindTextOrHide(ZTextData.create(21, data, maxLines = 1, ellipsize = TextUtils.TruncateAt.END))

            val colorInt = getColorFromData(context, bgColor) ?: defaultTextColor
            // The corner radius here is 0; the next line then clips the outline using textMargin.
            setCornerBackground(0f, colorInt, text)
            textMargin.clipRoundedOutlineLeft(text)
        } else {
            text.visibility = View.GONE
        }
    }

    /** Caps the tag's text at percent per cent of the screen width, ending it with an ellipsis. */
    fun setMaxWidthByBias(percent: Int) {
        // The integer multiply happens before the divide: a 1080 px wide screen with percent 40
        // gives 1080 * 40 / 100 = 432 px.
        text.maxWidth = resources.displayMetrics.widthPixels * percent / 100
        text.ellipsize = TextUtils.TruncateAt.END
    }

    /** Sizes the tag's image to sizeDp dp square. */
    fun setImageDimensions(sizeDp: Int) {
        val size = com.zomato.ui.atomiclib.utils.ViewUtils2.dpToPx(sizeDp)
        // Existing params are changed and then reassigned, so the new size is requested; new
        // LinearLayout params are made only when the image has none.
        image.layoutParams = (image.layoutParams ?: LinearLayout.LayoutParams(size, size)).apply {
            width = size
            height = size
        }
    }

    /**
     * The fixed sushi_grey_900 colour is set after the type, so it overrides the colour that the
     * type applies.
     */
    fun setTagTextType(type: Int) {
        text.setTextViewType(type)
        text.setTextColor(ContextCompat.getColor(context, R.color.sushi_grey_900))
    }

    fun bindImageTag(
        data: ZImageTagData?,
        width: Int = imageSizeLarge,
        height: Int = imageSizeLarge,
        verticalPadding: Int = 0
    ) {
        // The tag is hidden only when both the image URL and the text are empty; either one alone
        // keeps it visible.
        if (data?.imageData?.url.isNullOrEmpty()
            && data?.textData?.text.isNullOrEmpty()
        ) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        loadImage(data?.imageData, width, height)
        bindTagText(data?.textData, data?.bgColor, verticalPadding)
    }

    /**
     * A gradient takes precedence and returns early. Without one, a background is drawn only when
     * cornerRadius is set, using transparent for a missing fill or border colour.
     */
    fun setBackgroundColorOrGradient(data: TagData?) {
        data?.gradientColorData?.let {
            // A zero gradient radius is replaced on the shared gradient object itself, for example
            // by scaleByDensity(8) when cornerRadius is 8, so the data object keeps the new value.
            if (it.cornerRadius == 0f) {
                it.cornerRadius = data.cornerRadius?.let { radius ->
                    scaleByDensity(
                        radius
                    ).toFloat()
                } ?: 0f
            }
            applyGradientBackground(it)
            return
        }
        if (data?.cornerRadius != null) {
            setBackgroundWithStrokeDefaults(
                context.resolveColorWithTransparency(data.tagColorData) ?: context.resources.getColor(R.color.color_transparent),
                data.cornerRadius?.let { scaleByDensity(it).toFloat() } ?: 0f,
                context.resolveColorWithTransparency(data.borderColor) ?: context.resources.getColor(R.color.color_transparent),
                context.resources.getDimensionPixelOffset(if (data.borderColor != null) R.dimen.sushi_spacing_pico else R.dimen.sushi_spacing_femto),
                null
            )
        }
    }
}
