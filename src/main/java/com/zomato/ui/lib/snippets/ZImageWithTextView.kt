/*
 * A horizontal row, built in code, with a leading rounded image followed by a static text view,
 * centred vertically. bindData shows the image only when its URL is non-empty, and it pads the
 * start of the text only in that case. The whole row is hidden when neither child ends up visible.
 * The image starts as a dimen_14 square, and setImageSize replaces that with the data's width and
 * height scaled by density.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.loadImageWithAspect
import com.zomato.ui.atomiclib.utils.scaleByDensity

class ZImageWithTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val staticText: ZStaticTextView = ZStaticTextView(context)
    private val image: ZRoundedImageView = ZRoundedImageView(context)

    private val textPaddingStart = resources.getDimensionPixelOffset(R.dimen.size_3)
    private val drawablePadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
    private val defaultImageSize = resources.getDimensionPixelOffset(R.dimen.dimen_14)
    /**
     * Reads the inner text view of the static text each time it is accessed; it can be null.
     */
    val textView: ZTextView? get() = staticText.zTextView

    init {
        // These are the row's own params; a parent that adds the row with other params replaces
        // them.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.height = defaultImageSize
        params.width = defaultImageSize
        image.layoutParams = params

        addView(image)
        addView(staticText)
    }

    /**
     * A null compoundDrawablePadding falls back to sushi_spacing_femto. maxLines defaults to
     * Integer.MIN_VALUE and is passed unchanged to ZStaticTextView.bindTextData.
     */
    fun bindData(
        textData: ZTextData,
        data: ImageData?,
        compoundDrawablePadding : Int? = null,
        maxLines: Int = Integer.MIN_VALUE
    ) {
        if (data?.url.isNullOrEmpty().not()) {
            image.visibility = VISIBLE
            staticText.setPadding(textPaddingStart, 0, 0, 0)
            // The image gets square corners, and loadImageWithAspect loads it with an aspect ratio
            // of 1.
            image.setCornerRadius(0f)
            setImageSize(data)
            image.loadImageWithAspect(data, 1f)
        } else {
            image.visibility = GONE
            staticText.setPadding(0, 0, 0, 0)
        }
        staticText.compoundDrawablePadding = compoundDrawablePadding ?: drawablePadding
        ZStaticTextView.bindTextData(staticText, textData, true, maxLines)
        // The text's visibility is whatever bindTextData left, so the row can stay visible showing
        // only text or only the image.
        this.visibility = if (image.visibility == VISIBLE || staticText.visibility == VISIBLE) VISIBLE else GONE
    }

    /**
     * Binds the text with its leading image and keeps at least minLines lines of height. The row
     * draws only a leading image, so a trailing image has no slot here.
     */
    fun setTextWithImages(textData: ZTextData, prefixImageData: ImageData?, postImageData: ImageData?, minLines: Int) {
        bindData(textData, prefixImageData)
        // This is set after bindData, so the minimum line count is applied on top of whatever the
        // bind set up.
        textView?.minLines = minLines
    }

    /**
     * Does nothing unless both width and height are present. For example, width 20 and height 20
     * both become scaleByDensity(20), written into the existing LinearLayout params.
     */
    fun setImageSize(data: ImageData?) {
        if (data?.height == null || data.width == null) return
        val layoutParams = image.layoutParams as? LinearLayout.LayoutParams
        if (layoutParams != null) {
            val height = data.height?.let { scaleByDensity(it) } ?: defaultImageSize
            val width = data.width?.let { scaleByDensity(it) } ?: defaultImageSize

            // The params are changed only when the size differs, and they are changed in place
            // rather than reassigned.
            if (height != layoutParams.height || width != layoutParams.width) {
                layoutParams.height = height
                layoutParams.width = width
            }
        }
    }
}
