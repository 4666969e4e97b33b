package com.zomato.android.zmediakit.photos.photos.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * A photo tile: the photo itself (primaryView) with an optional overlay image drawn on top of it.
 * viewModel holds the tile's state; its visibility is that of the content shown in place of the
 * photo (e.g. while the photo is swapped out), hidden until set.
 */
open class PhotoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The tile's bindable state. */
    class ViewState {
        var visibility: Int = View.GONE
    }

    val primaryView: ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    var overlayImageView: ImageView? = null

    var viewModel: ViewState? = ViewState()

    init {
        addView(primaryView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
