/*
 * Shows a full-width header made of a background image, a foreground image and a Lottie animation,
 * all filled from a HeaderSnippetDataType11. The init block inflates the layout and looks up the
 * three child views. setData then hands the bottom image to the Lottie view and sizes that view
 * only after layout, and finally loads the background and foreground images.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.lottie.ZLottieImageView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

class HeaderSnippetType11View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyle,
    defStyleRes
), DataHolder<HeaderSnippetDataType11?> {
    var bgImage: ZRoundedImageView? = null
    var image: ZRoundedImageView? = null
    var lottieImageView: ZLottieImageView? = null
    /**
     * Passed as the aspect ratio whenever the Lottie view is resized.
     */
    val LOTTIE_ASPECT_RATIO: Float = 5.28f
    var currentData: HeaderSnippetDataType11? = null
    private fun setAnimationData(data: ImageData?) {
        // The raw ImageData is wrapped in ZImageData before it is bound. The resize below receives
        // the unwrapped data.
        lottieImageView?.setData(ZImageData.create(data))
        // Resize once the view has been laid out
        lottieImageView?.post {
            ViewUtils2
                .resizeImageViewWithAspectRatio(
                    lottieImageView,
                    data,
                    LOTTIE_ASPECT_RATIO,
                    0,
                    DEFAULT_VALUE
                )
        }
    }

    override fun setData(data: HeaderSnippetDataType11?) {
        // A null argument returns at once, so the views and currentData keep whatever was bound
        // last.
        if (data == null) {
            return
        }
        currentData = data
        setAnimationData(data.bottomImage)
        bgImage?.let { ViewUtils2.loadImageOrHide(it, data.bgImageData, null) }
        image?.let {
            // The dimensions are applied before the image loads, so the view already has its size
            // when the load runs.
            UiViewUtils.applyImageDimensions(
                it,
                data.imageData
            )
            ViewUtils2.loadImageOrHide(it, data.imageData, null)
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * This block runs after the property initializers above it, so each view field starts as null
     * and is then assigned here. With a non-null root, View.inflate attaches the layout to this
     * view and returns this view.
     */
    init {
        val view =
            View.inflate(context, R.layout.header_snippet_type_11, this)
        bgImage = view.findViewById(R.id.bg_image)
        image = view.findViewById(R.id.image)
        lottieImageView = view.findViewById(R.id.lottie_image_view)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
