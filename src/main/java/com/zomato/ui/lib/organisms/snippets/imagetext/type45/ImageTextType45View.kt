/*
 * Draws one ImageTextSnippetDataType45 as a centred horizontal row built from an inflated layout:
 * a rounded image, a title, two subtitles and a right icon. setData stores the data, applies the
 * card style, sizes and loads the image, then binds each text and the icon, hiding views that have
 * no content. Taps go to the listener with whatever snippetData holds at that moment.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type45

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout


import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

class ImageTextType45View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType45Listener? = null
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType45> {

    /**
     * Receives the bound snippet, or null if the last setData call passed null.
     */
    interface ImageTextType45Listener {
        fun onItemClick(item: ImageTextSnippetDataType45?)
    }

    /**
     * Written at the start of every setData call, before the null check, so a null bind makes
     * later clicks report null.
     */
    var snippetData: ImageTextSnippetDataType45? = null
    /**
     * Fallback image height in pixels, used when the image data gives no height.
     */
    private val defaultImageHeight = ViewUtils.dimenToPixels(R.dimen.size50, context)
    /**
     * Padding on every side of the right icon, applied only when the icon has a background colour.
     */
    private val iconPadding = ViewUtils.dimenToPixels(R.dimen.sushi_spacing_micro, context)
    private val imageView: ZRoundedImageView
    private val rightIcon: ZIconFontTextView
    private val subtitleView: ZTextView
    private val secondarySubtitleView: ZTextView
    private val titleView: ZTextView

    init {
        // The child views must be inflated before the findViewById calls below, or those lookups
        // would fail.
        inflate(context, R.layout.layout_image_text_snippet_type_45, this)
        imageView = findViewById(R.id.image)
        rightIcon = findViewById(R.id.right_icon)
        subtitleView = findViewById(R.id.subtitle1)
        secondarySubtitleView = findViewById(R.id.subtitle2)
        titleView = findViewById(R.id.title)
        // Loads the scale animator for the view's pressed-state changes, giving visual feedback on
        // tap.
        stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        // The lambda reads snippetData when the click happens rather than at setup, so a view
        // reused by the RecyclerView reports its current item.
        setOnClickListener { interaction?.onItemClick(snippetData) }
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
    }

    /**
     * Height comes first because the aspect-ratio width depends on it. For example, with no width,
     * an aspect ratio of 1.5 and a height that scales to 80 px, the width is (80 × 1.5).toInt() =
     * 120 px.
     */
    private fun setupImageParams(data: ImageData?) {
        val _height = data?.height
        val height = if (_height == null) defaultImageHeight else ViewUtils.scaleByDensity(_height)

        imageView.layoutParams.height = height

        val _width = data?.width
        val aspectRatio = data?.aspectRatio

        val width = when {
            // An explicit width wins over the aspect ratio. If neither is set, the width is
            // WRAP_CONTENT.
            _width != null -> ViewUtils.scaleByDensity(_width)
            aspectRatio != null -> (height * aspectRatio).toInt()
            else -> {
                LayoutParams.WRAP_CONTENT
            }
        }

        imageView.layoutParams.width = width

        // -2 is the value of LayoutParams.WRAP_CONTENT. A wrapped image keeps its own bounds and
        // is centred inside the view. A fixed width crops by default.
        when (width) {
            -2 -> {
                imageView.adjustViewBounds = true
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
            else -> {
                imageView.adjustViewBounds = false
                ViewUtils.setImageScaleType(imageView, data?.scaleType, ImageView.ScaleType.CENTER_CROP)
            }
        }
    }

    override fun setData(data: ImageTextSnippetDataType45?) {
        snippetData = data
        // A null bind returns early, so the child views keep whatever the previous bind showed.
        if (data == null) return
        UiViewUtils.applyCardStyle(rootView = this, data = data)

        setupImageParams(data.imageData)
        ViewUtils.loadImageOrHide(imageView, data.imageData, null)
        // The border radius is converted from dp to whole pixels. The image corners and the
        // background drawable get the same value, so their corners match. The radius is 0 when no
        // border is set.
        val radius = data.imageData?.border?.radius?.let { ViewUtils.dpToPxTruncated(it).toFloat() } ?: 0f
        imageView.cornerRadius = radius
        ViewUtils.setCornerBackground(
            radius = radius,
            color = ViewUtils.getColorFromData(context, data.imageData?.bgColor)
                ?: AtomicLibGlobals.getColor(R.color.color_transparent),
            view = imageView
        )

        // The text bindings read snippetData, which was set from data above. Each view is hidden
        // when its text resolves to nothing.
        ViewUtils.bindTextOrHide(
            textView = titleView,
            textData = ZTextData.create(
                sizeType = 24,
                textData = snippetData?.titleData,
                colorRes = R.color.sushi_black
            )
        )

        ViewUtils.bindTextOrHide(
            textView = subtitleView,
            textData = ZTextData.create(
                sizeType = 22,
                textData = snippetData?.subtitleData,
                colorRes = R.color.sushi_grey_500
            )
        )

        ViewUtils.bindTextOrHide(
            textView = secondarySubtitleView,
            textData = ZTextData.create(
                sizeType = 22,
                textData = snippetData?.secondarySubtitleData,
                colorRes = R.color.sushi_grey_500
            )
        )

        ViewUtils.bindIconData(rightIcon, data.iconData)
        // The icon's background falls back to transparent and has a zero-width stroke, so it only
        // shows when iconData supplies bgColor.
        ViewUtils.setStrokedBackground(
            rightIcon,
            color = ViewUtils.getColorFromData(context, data.iconData?.bgColor) ?: androidx.core.content.ContextCompat.getColor(context, R.color.color_transparent),
            strokeColor = androidx.core.content.ContextCompat.getColor(context, R.color.color_transparent),
            strokeWidth = 0
        )
        // All four sides get the same padding. It is zero when there is no background colour, so a
        // bare icon takes up no extra space.
        rightIcon.setPadding(
            if (data.iconData?.bgColor == null) 0 else iconPadding,
            if (data.iconData?.bgColor == null) 0 else iconPadding,
            if (data.iconData?.bgColor == null) 0 else iconPadding,
            if (data.iconData?.bgColor == null) 0 else iconPadding
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
