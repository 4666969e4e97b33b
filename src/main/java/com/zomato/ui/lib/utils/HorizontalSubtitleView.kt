/*
 * Shows a TextData as one row: an optional prefix image followed by a title. The constructor
 * inflates the layout into this LinearLayout and looks up the two children. All data handling
 * happens in the static bind. bind hides the view for null data; otherwise it sizes and loads the
 * image, sets the vertical gravity, fills the title through one of two text paths, and adjusts the
 * title margins.
 */
package com.zomato.ui.lib.utils

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

class HorizontalSubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val leftImage: ZRoundedImageView
    private val title: ZStaticTextView
    private val container: HorizontalSubtitleView
    init {
        inflate(context, R.layout.horizontal_subtitle_view, this)
        leftImage = findViewById(R.id.leftImage)
        title = findViewById(R.id.horizontal_subtitle_title)
        container = this
        orientation = HORIZONTAL
        // The row fills its parent's width and wraps its height.
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    companion object {
        @JvmStatic
        fun bind(view: HorizontalSubtitleView,
                 data: TextData?,
                 defaultProviderOfResId: Int,
                 colorFallbackResId: Int,
                 imageSpacing: Int?,
                 titleSize: Int,
                 imageFallbackSize: Int?,
                 imageAlignTop: Boolean
        ) {
            if (data == null) {
                // GONE collapses the row, so missing data leaves no empty space.
                view.visibility = GONE
                return
            }
            view.visibility = VISIBLE
            // Start from the image's current size, so that an unchanged size skips the update
            // below.
            var imageWidth: Int = view.leftImage.layoutParams.width
            var imageHeight: Int = view.leftImage.layoutParams.height
            // Both sides given: use them; otherwise derive the other side from the aspect ratio or use the square fallback size
            if (data.prefixImage?.width != null && data.prefixImage?.height != null) {
                // Both sides are present here, so each one is scaled with ViewUtils.scaleSize.
                imageWidth = data.prefixImage?.width?.let { ViewUtils.scaleSize(it) } ?: imageFallbackSize
                        ?: imageWidth
                imageHeight = data.prefixImage?.height?.let { ViewUtils.scaleSize(it) } ?: imageFallbackSize
                        ?: imageHeight
            } else if ((data.prefixImage?.width == null || data.prefixImage?.width == view.context.resources.getDimensionPixelSize(R.dimen.dimen_10)) && (data.prefixImage?.aspectRatio == null || data.prefixImage?.aspectRatio == 1f)) {
                if ((data.prefixImage?.height == null || data.prefixImage?.height == view.context.resources.getDimensionPixelSize(R.dimen.dimen_10)) && (data.prefixImage?.aspectRatio == null || data.prefixImage?.aspectRatio == 1f)) {
                    if (data.prefixImage?.width == null && data.prefixImage?.height == null && data.prefixImage?.aspectRatio != null && data.prefixImage?.aspectRatio != 1f) {
                        imageHeight = imageFallbackSize ?: view.context.resources.getDimensionPixelSize(R.dimen.dimen_10)
                        imageWidth = ((data.prefixImage?.aspectRatio ?: 1f) * imageHeight).toInt()
                    } else {
                        // Square image: imageFallbackSize on both sides, or the dimen_10 size when
                        // there is no fallback.
                        imageHeight = imageFallbackSize ?: view.context.resources.getDimensionPixelSize(R.dimen.dimen_10)
                        imageWidth = (imageFallbackSize ?: view.context.resources.getDimensionPixelSize(R.dimen.dimen_10))
                    }
                } else {
                    // The height is given, so the width follows the aspect ratio; with the ratio
                    // null or 1 the image is square. For example, a scaled height of 24 gives a
                    // width of 24.
                    imageHeight = data.prefixImage?.height?.let { ViewUtils.scaleSize(it) } ?: imageFallbackSize ?: view.context.resources.getDimensionPixelSize(R.dimen.dimen_10)
                    imageWidth = ((data.prefixImage?.aspectRatio ?: 1f) * imageHeight).toInt()
                }
            } else {
                // The width drives the size: scaled width, then fallback, then dimen_10, and
                // height is width divided by the ratio. For example, width 40 with ratio 2 gives
                // height 20; a null ratio counts as 1.
                imageWidth = data.prefixImage?.width?.let { ViewUtils.scaleSize(it) } ?: imageFallbackSize ?: view.context.resources.getDimensionPixelSize(R.dimen.dimen_10)
                imageHeight = (imageWidth.toFloat() / (data.prefixImage?.aspectRatio ?: 1f)).toInt()
            }
            // The params are replaced only when the size differs, because setting layoutParams
            // requests a new layout pass.
            if (imageHeight != view.leftImage.layoutParams.height || imageWidth != view.leftImage.layoutParams.width)
                view.leftImage.layoutParams = LayoutParams(
                    imageWidth,
                    imageHeight
                )
            ViewUtils.setImageFromData(view.leftImage, data.prefixImage, null)
            // imageAlignTop pins the image and the title to the top of the row instead of centring
            // them vertically.
            view.container.gravity = if(imageAlignTop) Gravity.TOP else Gravity.CENTER_VERTICAL
            // Titles backed by a zTextView go through UiViewUtils.setTextWithIcon. Other titles
            // get a ZTextData built with the same provider, colour fallback and font size.
            if (view.title.zTextView != null) {
                view.title.zTextView?.let {
                    UiViewUtils.setTextWithIcon(it,data, defaultProviderOfResId, colorFallbackResId, titleSize)
                }
            } else {
                view.title.setTextData(
                    ZTextData.create(defaultProviderOfResId, data, defaultColor = colorFallbackResId, fontSize = titleSize)
                )
            }
            if (imageSpacing != null) {
                // imageSpacing also sets the gap between the title and any compound drawable on
                // it.
                view.title.compoundDrawablePadding = ViewUtils.resolveDimension(imageSpacing, view.title.context)
            }
            val lp = view.title.layoutParams as? LayoutParams
            if (lp != null) {
                // With a prefix image, the title starts imageSpacing (or sushi_spacing_micro)
                // after it. Without one, only a femto gap is left.
                lp.marginStart = if (data.prefixImage != null) {
                    if (imageSpacing != null) ViewUtils.resolveDimension(imageSpacing, view.context) else ViewUtils.resolveDimension(R.dimen.sushi_spacing_micro, view.context)
                } else {
                    view.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                }
                lp.marginEnd = view.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
            }
            // Reassigning the params makes the changed margins take effect.
            view.title.layoutParams = lp
        }

    }

}
