/*
 * Lays out a small square image and a ZTag side by side, centred vertically, all built in code.
 * setData gives the TagData to the tag and the tag's own image to the image view, so one object
 * drives both parts.
 */
package com.zomato.ui.lib.organisms.snippets.crystal

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * A tag with an optional small image before its text. The image is hidden when the tag has none.
 */
class ImageTextTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val imageView = ZRoundedImageView(context)
    private val tagView = ZTag(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The image is a square of size_12 on each side, with a micro gap before the tag.
        val imageSize = resources.getDimensionPixelOffset(R.dimen.size_12)
        addView(imageView, LayoutParams(imageSize, imageSize).apply {
            marginEnd = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        })
        addView(tagView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setData(data: TagData?) {
        tagView.setTagData(data)
        val image = data?.image
        // When the data or its image is null, the image goes GONE, so the tag sits at the start
        // with no gap.
        imageView.visibility = if (image == null) GONE else VISIBLE
        ViewUtils2.setImageData(imageView, image)
    }
}
