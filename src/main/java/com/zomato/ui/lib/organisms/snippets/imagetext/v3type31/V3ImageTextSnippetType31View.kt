/*
 * Shows a tappable card with a title, two subtitles and images on its left, top, right and bottom
 * edges, styled from a V3ImageTextSnippetDataType31. setData stores the data, binds each text
 * through bindTextView, sizes and loads the images, then picks a background and rounds the card
 * and the outer corners of each edge image with one shared radius. bindTextView builds icon text
 * itself when the data has an icon, and otherwise hands the text to ViewUtils2.setTextData. A tap
 * reads snippetData when it happens, so it reports the action of the data set most recently.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type31

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * With the default null interaction, taps on the card do nothing.
 */
class V3ImageTextSnippetType31View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: V3ImageTextSnippetType31Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<V3ImageTextSnippetDataType31> {

    private val titleView: ZTextView
    private val subtitle1View: ZTextView
    private val subtitle2View: ZTextView
    private val leftImageView: ZRoundedImageView
    private val topImageView: ZRoundedImageView
    private val rightImageView: ZRoundedImageView
    private val bottomImageView: ZRoundedImageView
    /**
     * Stays null until setData is called. The click listener reads it at tap time.
     */
    var snippetData: V3ImageTextSnippetDataType31? = null

    init {
        inflate(context, R.layout.layout_v3_image_text_snippet_type_31, this)
        titleView = findViewById(R.id.title)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        leftImageView = findViewById(R.id.left_image)
        topImageView = findViewById(R.id.top_image)
        rightImageView = findViewById(R.id.right_image)
        bottomImageView = findViewById(R.id.bottom_image)

        setOnClickListener {
            interaction?.onV3ImageTextSnippetType31Clicked(snippetData?.clickAction)
        }
    }

    /**
     * fontType is the fallback typography code. A font in textData overrides it only on the icon
     * path. For example, the title passes 43, but a title font that ViewUtils2 can resolve
     * replaces that size.
     */
    private fun bindTextView(textView: ZTextView?, textData: TextData?, fontType: Int) {
        if (textData?.prefixIcon != null || textData?.suffixIcon != null) {
            var size = fontType
            textData?.let {
                textView?.visibility = VISIBLE
                it.font?.let { font -> size = ViewUtils2.getTextSizeType(font) ?: size }
                // One icon color and one icon size are passed on. They come from the prefix icon
                // when it exists, and otherwise from the suffix icon.
                val iconData = if (it.prefixIcon != null) {
                    it.prefixIcon
                } else {
                    it.suffixIcon
                }
                var iconColor = ViewUtils2.getColorFromData(context, iconData?.color)
                iconColor = iconColor ?: ContextCompat.getColor(context, R.color.sushi_white)
                var iconSize: Float? = null
                // Without an icon font size, iconSize stays null and the sequence falls back to
                // sushi_textsize_100.
                if (iconData != null && iconData.fontSize != null) {
                    iconSize = resources.getDimension(ZTextView.getTextSizeRes(ViewUtils2.getIconFontSize(iconData))).toFloat()
                }

                textView?.compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.size_3)
                if (textView != null) {
                    // The text size passed here is the view's current size, because setTextSize
                    // below runs only after the sequence is built.
                    textView.text = ViewUtils2.createIconSequence(
                        context = context,
                        text = ViewUtils2.getFormattedText(context, it.text, false),
                        textColor = ViewUtils2.getColorFromData(context, it.color) ?: ContextCompat.getColor(context, R.color.sushi_white),
                        iconEnd = it.suffixIcon?.code,
                        iconStart = it.prefixIcon?.code,
                        textSize = textView.textSize,
                        forceNoTruncate = false,
                        iconColors = intArrayOf(iconColor),
                        iconSizes = iconSize?.let { iconSize ->
                            floatArrayOf(iconSize)
                        } ?: floatArrayOf(resources.getDimension(R.dimen.sushi_textsize_100))
                    )
                }
                textView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(ZTextView.getTextSizeRes(size)).toFloat()
                )
                textView?.setTextFontWeight(ZTextView.getFontWeight(size))
                textView?.setTextColor(ViewUtils2.getColorFromData(context, it.color) ?: ContextCompat.getColor(context, R.color.sushi_white))
                // A null maxLines means the text is never truncated by line count.
                textView?.maxLines = it.maxLines ?: Int.MAX_VALUE
                textView?.gravity = ViewUtils2.getGravityFromAlignment(it.alignment)
            } ?: run {
                textView?.visibility = GONE
            }
        } else {
            ViewUtils2.setTextData(
                view = textView,
                data = ZTextData.create(
                    textTypography = fontType,
                    textData = textData,
                    defaultTextColorRes = R.color.sushi_white
                )
            )
            // Gravity is set after setTextData, so the alignment in the data takes effect on this
            // path too.
            textView?.gravity = ViewUtils2.getGravityFromAlignment(textData?.alignment)
        }
    }

    /**
     * Null data hides the view. When the data has no width, the size change is posted so it runs
     * after layout, and the image then spans the snippet's measured width. When a width is given,
     * the image is sized from the data with size_50 defaults and loads at once.
     */
    private fun bindImageView(imageView: ZRoundedImageView, imageData: ImageData?) {
        imageData?.let {
            if (it.width == null) {
                // Width is taken from the laid out snippet before loading
                post {
                    imageView.layoutParams = imageView.layoutParams.apply {
                        width = this@V3ImageTextSnippetType31View.width
                    }
                    ViewUtils2.loadImage(imageView, imageData, null)
                }
            } else {
                UiViewUtils.setImageSize(imageView, imageData, R.dimen.size_50, R.dimen.size_50)
                ViewUtils2.loadImage(imageView, imageData, null)
            }
        } ?: run {
            imageView.visibility = GONE
        }
    }

    interface V3ImageTextSnippetType31Interaction {
        fun onV3ImageTextSnippetType31Clicked(actionItemData: ActionItemData?)
    }

    /**
     * For null data, snippetData is cleared and the method returns, so the views keep whatever the
     * previous bind left in them.
     */
    override fun setData(data: V3ImageTextSnippetDataType31?) {
        snippetData = data
        snippetData ?: return

        bindTextView(titleView, snippetData?.titleData, 43)
        titleView.layoutParams = titleView.layoutParams.apply {
            // A centered title wraps its content so that it sits in the middle of its parent,
            // while any other alignment makes it fill the width. The cast means the title's parent
            // must be a LinearLayout.
            if (ViewUtils2.getGravityFromAlignment(snippetData?.titleData?.alignment) == Gravity.CENTER) {
                (this as LinearLayout.LayoutParams).width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                (this as LinearLayout.LayoutParams).width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        bindTextView(subtitle1View, snippetData?.subtitleData, 11)
        bindTextView(subtitle2View, snippetData?.subtitle2Data, 11)

        // The left and right images are always sized and loaded, even when their data is null. The
        // size falls back to size_50 on both sides when the data gives no dimensions.
        UiViewUtils.setImageSize(leftImageView, snippetData?.leftImageData, R.dimen.size_50, R.dimen.size_50)
        ViewUtils2.loadZImage(leftImageView, ZImageData.create(imageData = snippetData?.leftImageData), null)
        UiViewUtils.setImageSize(
            rightImageView,
            snippetData?.rightImageData,
            R.dimen.size_50,
            R.dimen.size_50
        )
        ViewUtils2.loadZImage(rightImageView, ZImageData.create(imageData = snippetData?.rightImageData), null)

        // The top and bottom images go through bindImageView, so they can stretch to the card's
        // width.
        bindImageView(topImageView, snippetData?.topImageData)
        bindImageView(bottomImageView, snippetData?.bottomImageData)

        // Styling
        val cornerRadius = snippetData?.cornerRadius?.let { ViewUtils2.convertDpToPx(it) } ?: 0f
        // Background precedence: a gradient is used first, then a resolvable bgColor, and
        // otherwise the background is cleared so a recycled view drops its old one. cornerRadius
        // is converted from dp to pixels and is 0 when absent. The last branch runs only when
        // bgColor cannot be resolved, because the other branches return a non-null value.
        snippetData?.gradientColorData?.let { gradientColorData ->
            gradientColorData.cornerRadius = cornerRadius
            // Without borderColor the stroke is transparent, though it is still pico-spacing wide.
            gradientColorData.strokeColor = ZColorData.create(snippetData?.borderColor, defaultColorRes = R.color.color_transparent)
            gradientColorData.strokeWidth = ViewUtils2.getDimenPixelOffset(R.dimen.sushi_spacing_pico, context)
            background = gradientColorData.getLinearGradientColorDrawable(context)
        } ?: kotlin.run {
            ViewUtils2.getColorFromData(context, snippetData?.bgColor)?.let { bgColor ->
                ViewUtils2.setRoundedBackground(
                    container = this,
                    bgColor = bgColor,
                    cornerRadius = cornerRadius,
                    borderColor = ViewUtils2.getColorFromData(context, snippetData?.borderColor) ?: ContextCompat.getColor(context, R.color.color_transparent),
                    strokeWidth = ViewUtils2.getDimenPixelOffset(R.dimen.sushi_spacing_pico, context)
                )
            }
        } ?: kotlin.run {
            background = null // reset background
        }

        // The card is clipped to the radius. Each image then gets rounding only on the corners
        // that touch the card's edge, so its outline matches the card.
        ViewUtils2.applyRoundedCorners(cornerRadius, 0, this)
        ViewUtils2.setCornerRadius(cornerRadius, ViewUtils2.CORNERS_TOP, topImageView)
        ViewUtils2.setCornerRadius(cornerRadius, ViewUtils2.CORNERS_BOTTOM, bottomImageView)
        ViewUtils2.setCornerRadius(cornerRadius, ViewUtils2.CORNERS_LEFT, leftImageView)
        ViewUtils2.setCornerRadius(cornerRadius, ViewUtils2.CORNERS_RIGHT, rightImageView)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
