/*
 * Renders one horizontal row for V3ImageTextSnippetDataType27: a sized image, a title, a subtitle,
 * and a right-hand slot. The right slot holds a button, an icon, a progress Lottie or a text. The
 * constructor inflates the layout, looks up the child views once and wires the click listeners.
 * After that, setData is the only place that writes data. It also drives every visibility, size
 * and background decision. The click callbacks read data when the click happens, so they always
 * report the most recently bound item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27

import com.zomato.ui.lib.utils.applyImageCornerRadius
import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.helper.CornerType

class V3ImageTextSnippetType27View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    interaction: V3ImageTextInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<V3ImageTextSnippetDataType27> {

    /*
    default stroke width value applied in case we don't recieve any value
     */
    private val defaultStrokeWidth = context.resources.getDimensionPixelOffset(R.dimen.stepper_stroke_width)
    private val spacingFemto: Float = context.resources.getDimension(R.dimen.sushi_spacing_femto)
    private val spacingMini: Float = context.resources.getDimension(R.dimen.sushi_spacing_mini)
    private val spacingExtra: Float = context.resources.getDimension(R.dimen.sushi_spacing_extra)

    private val title: ZTextView
    private val subtitle: ZTextView
    private val rightText: ZTextView
    private val image: ZRoundedImageView
    /**
     * Holds the stroke width in pixels for the most recent bind; setData resets it from the data
     * or from defaultStrokeWidth.
     */
    private var strokeWidth: Int
    private val nextIcon: ZIconFontTextView
    val rightButton: ZButton
    val rightProgressIcon: ZLottieAnimationView

    /**
     * Only setData assigns this, and it stores null as well, so the click callbacks can receive
     * null.
     */
    var data: V3ImageTextSnippetDataType27? = null
        private set

    // The interaction passed to the constructor is not kept; this always reads null.
    var interaction: V3ImageTextInteraction?
        get() = null
        set(value) {}

    init {
        View.inflate(context, R.layout.layout_v3_image_text_snippet_type_27, this)
        title = findViewById(R.id.bannerTitle)
        subtitle = findViewById(R.id.bannerSubTitle)
        rightText = findViewById(R.id.right_text)
        image = findViewById(R.id.image)
        strokeWidth = defaultStrokeWidth
        nextIcon = findViewById(R.id.next_icon)
        rightButton = findViewById(R.id.right_button)
        rightProgressIcon = findViewById(R.id.right_progress_icon)

        // Inside init, the name interaction refers to the constructor parameter and not to the
        // property below, so both lambdas capture the listener that was passed in.
        rightButton.setOnClickListener {
            interaction?.onRightButtonClicked(data)
        }

        // The view has no parent yet at this point, so rootView resolves to this view and the
        // listener is attached to the snippet itself.
        rootView.setOnClickListener {
            interaction?.onSnippetClicked(data)
        }

        strokeWidth = defaultStrokeWidth
        orientation = HORIZONTAL
        image.setAspectRatio(1f)
        clipChildren = false
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    interface V3ImageTextInteraction {
        fun onRightButtonClicked(data: V3ImageTextSnippetDataType27?)
        fun onSnippetClicked(data: V3ImageTextSnippetDataType27?)
    }

    /**
     * Null data is stored and the method returns early, so the child views keep whatever the
     * previous bind put in them.
     */
    override fun setData(data: V3ImageTextSnippetDataType27?) {
        this.data = data
        if (data == null) {
            return
        }

        ViewUtils2.setLayoutConfig(this, data.layoutConfigData)

        ViewUtils2.loadImage(image, data.imageData, null)

        // Each side uses the data's dp value if present, otherwise the size_32 dimension. For
        // example, width 48 and no height gives dpToPx(48) by size_32.
        image.layoutParams = image.layoutParams.apply {
            this.height = data.imageData?.height?.let { ViewUtils2.dpToPx(it) }
                ?: ViewUtils2.dimenToPx(R.dimen.size_32, context)
            this.width = data.imageData?.width?.let { ViewUtils2.dpToPx(it) }
                ?: ViewUtils2.dimenToPx(R.dimen.size_32, context)
        }

        // Corner radius is applied only when image data exists; otherwise the image keeps the
        // corners from the earlier bind.
        data.imageData?.let {
            applyImageCornerRadius(it, image, spacingFemto, spacingMini, spacingExtra, spacingFemto)
        }

        ViewUtils2.setImageScaleType(image, data.imageData?.scaleType, ImageView.ScaleType.CENTER_INSIDE)

        ViewUtils2.setTextData(
            title,
            ZTextData.create(
                type = 22,
                textData = data.titleData,
                prefixText = data.titleData?.prefixText,
                suffixText = data.titleData?.suffixText,
                textColorRes = R.color.sushi_black,
                maxLines = 2
            )
        )

        ViewUtils2.setTextData(subtitle, ZTextData.create(type = 32, textData = data.subtitleData))

        // This first pass picks between the button and the icon. The icon choice made here is
        // redone by the next block in every case.
        if (data.rightButton != null) {
            rightButton.setVisibility(VISIBLE)
            nextIcon.setVisibility(GONE)
            rightButton.setButtonData(data.rightButton)
            rightButton.setPadding(
                context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            )
        } else {
            rightButton.setVisibility(GONE)
            ViewUtils2.setIconData(nextIcon, data.iconData)
            nextIcon.setVisibility(VISIBLE)
        }

        // Decides the icon without regard to the button. So with a button, non-null iconData and
        // showRightIcon true or null, both the button and the icon are visible.
        if (data.showRightIcon == false || data.iconData == null) {
            nextIcon.setVisibility(GONE)
        } else {
            ViewUtils2.setIconData(nextIcon, data.iconData)
            nextIcon.setVisibility(VISIBLE)
        }
        // Overrides the right button's visibility set above: when the progress check is true the
        // Lottie replaces the button; otherwise the button is shown only when
        // data.rightButton is set.
        if (data.progressLottieCheck == true) {
            rightProgressIcon.setAnimationFromUrl(
                data.rightButtonProgressLottie?.url
            )
            rightProgressIcon.setVisibility(VISIBLE)
            rightButton.setVisibility(GONE)
        } else {
            rightProgressIcon.setVisibility(GONE)
            rightButton.setVisibility(if (data.rightButton != null) VISIBLE else GONE)
        }

        ViewUtils2.setTextData(
            rightText,
            ZTextData.create(type = 34, textData = data.rightTitle, textColorRes = R.color.sushi_grey_900)
        )
        // Needs progressLottieCheck to be exactly false. With a null check and a non-null
        // rightTitle, the text stays hidden and the button or Lottie visibility from above is
        // kept.
        if (data.progressLottieCheck == false && data.rightTitle != null) {
            rightText.setVisibility(VISIBLE)
            rightButton.setVisibility(GONE)
            rightProgressIcon.setVisibility(GONE)
        } else {
            rightText.setVisibility(GONE)
        }

        // Setting the click listener in init made the view clickable. This bind sets it again from
        // whether clickAction is present.
        if (data?.clickAction != null) {
            isClickable = true
        } else {
            isClickable = false
        }

        // A non-ROUNDED corner type always uses corner_radius_base, even when cornerRadius is set.
        // The result is used only when the background is drawn.
        val cornerRadius = if (data.cornerType == CornerType.ROUNDED) {
            data.cornerRadius ?: context.resources.getDimensionPixelOffset(R.dimen.corner_radius_base).toFloat()
        } else {
            context.resources.getDimensionPixelOffset(R.dimen.corner_radius_base).toFloat()
        }

        // The dp value is converted and then truncated. For example, 1.5 becomes floatDpToPx(1.5)
        // rounded toward zero.
        strokeWidth = data.strokeWidth?.let { ViewUtils2.floatDpToPx(it).toInt() } ?: defaultStrokeWidth

        // A background is drawn only when snippetBg is set. If a colour does not resolve,
        // sushi_grey_100 is used, and a null borderColor falls back the same way.
        data.snippetBg?.let {
            val snippetColor = ViewUtils2.resolveColor(context, it)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_100)
            val stokeColor = ViewUtils2.resolveColor(context, data.borderColor)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_100)
            ViewUtils2.setRoundedRectBackground(
                this,
                snippetColor,
                cornerRadius,
                stokeColor,
                strokeWidth,
                null
            )
        } ?: run {
            // Clearing the background stops a recycled view from showing the fill and stroke of an
            // earlier item.
            background = null
        }
    }
}
