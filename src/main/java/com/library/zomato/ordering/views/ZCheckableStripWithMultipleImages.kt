package com.library.zomato.ordering.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.io.Serializable

/**
 * Vertical container with an ExpandableTextView strip and, below it, an optional row of images.
 * isRadio picks a radio button over a check box (button type 1 is the check box).
 */
class ZCheckableStripWithMultipleImages @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    type: Int = 0,
    isRadio: Boolean = true
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes) {

    var checkableStrip: ExpandableTextView? = null
    var imagesLayout: LinearLayout? = null

    init {
        orientation = VERTICAL
        checkableStrip = ExpandableTextView(ctx, attrs, defStyleAttr, defStyleRes, if (isRadio) type else 1)
        addView(checkableStrip)
    }

    /**
     * A null config or one with no images removes the images row. Otherwise the images share
     * visibilityFactor of the screen width equally, each at imageAspectRatio (width / height).
     */
    fun setupImages(config: CheckableImageConfig?) {
        imagesLayout?.let { removeView(it) }
        imagesLayout = null
        val images = config?.images?.filterNotNull()
        if (images.isNullOrEmpty()) return
        val width = (ViewUtils2.getScreenWidth(context) * (config.visibilityFactor ?: 1f) / images.size).toInt()
        val height = (width / (config.imageAspectRatio ?: 1f)).toInt()
        imagesLayout = LinearLayout(context).apply {
            orientation = HORIZONTAL
            images.forEach { imageData ->
                val imageView = ZRoundedImageView(context)
                addView(imageView, LayoutParams(width, height))
                ViewUtils2.setImageData(imageView, imageData)
            }
        }
        addView(imagesLayout)
        ViewUtils2.setLayoutConfigMargins(imagesLayout, config.spacingConfig)
    }

    data class CheckableImageConfig(
        val images: List<ImageData?>? = null,
        val imageAspectRatio: Float? = null,
        val visibilityFactor: Float? = null,
        val spacingConfig: LayoutConfigData? = null
    ) : Serializable
}
