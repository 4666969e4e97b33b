/*
 * Lays out up to three images side by side in a full-width horizontal row, centred, from an
 * ImageSnippetDataType1. Each setData call removes all children and rebuilds them in order: left,
 * center, right. createImageView skips any image whose data is null, so missing images leave no
 * gap view. The side images share one fixed square size, while the center image takes its size
 * from its own data.
 */
package com.zomato.ui.lib.organisms.snippets.image.type1

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ImageSnippetType1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), DataHolder<ImageSnippetDataType1> {

    /**
     * Pixel size of both side images, read once on first use.
     */
    private val imageSize by lazy {
        resources.getDimensionPixelOffset(R.dimen.size_64)
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        ViewUtils2.setLayoutGravity(Gravity.CENTER, this)
        ViewUtils2.setSpacing(this, top = R.dimen.sushi_spacing_loose, bottom = R.dimen.sushi_spacing_base)
    }

    fun createImageView(data: ImageData?, size: Int?): ZRoundedImageView? {
        data ?: return null
        val imageView = ZRoundedImageView(context)
        // Each side is the given size, else the data's dp width or height converted to pixels,
        // else WRAP_CONTENT. For example, size null and width 40 gives dpToPx(40).
        imageView.layoutParams = LayoutParams(size ?: data.width?.let { ViewUtils.dpToPx(it) } ?: LayoutParams.WRAP_CONTENT,
            size ?: data.height?.let { ViewUtils.dpToPx(it) } ?: LayoutParams.WRAP_CONTENT)
        ViewUtils2.setImageData(imageView, ZImageData.create(data, scaleType = com.zomato.ui.atomiclib.data.image.ScaleType.CENTER), null)
        return imageView
    }

    override fun setData(type: ImageSnippetDataType1?) {
        removeAllViews()
        (createImageView(type?.leftImage, imageSize))?.also { addView(it) }
        val centerImageView = createImageView(type?.image, null)
        // Only the center image gets horizontal spacing, which separates it from the side images.
        ViewUtils2.setSpacing(centerImageView, left = R.dimen.sushi_spacing_extra, right = R.dimen.sushi_spacing_extra)
        centerImageView?.also { addView(it) }
        (createImageView(type?.rightImage, imageSize))?.also { addView(it) }
    }
}
