/*
 * Shows a review's photos as equal-width cells in a horizontal row, capped at MAX_IMAGES, and
 * reports taps to one ImageClickListener. setImages rebuilds the row on each call; when there are
 * more photos than fit, a tap on the last cell asks for the rest instead of opening that photo.
 */
package com.zomato.ui.android.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

/**
 * A row of up to four photos of a review. When there are more photos, a tap on the last one asks
 * for the rest.
 */
class ImageCollageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface ImageClickListener {
        fun onImageClick(item: ZPhotoDetails?)
        fun onMoreImagesClick()
    }

    interface PhotoClickListener {
        fun onPhotoClicked(photo: ZPhotoDetails?)
    }

    private var listener: ImageClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setListener(listener: ImageClickListener?) {
        this.listener = listener
    }

    fun setImages(photos: List<ZPhotoDetails>?) {
        // Clearing first keeps repeated calls from stacking cells.
        removeAllViews()
        val list = photos.orEmpty()
        val shown = list.take(MAX_IMAGES)
        shown.forEachIndexed { index, photo ->
            val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            addView(imageView, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            ViewUtils2.loadImageWithUrl(imageView, photo.url)
            // With six photos, four are shown and index 3 becomes the more cell; with exactly
            // four, none is.
            val isMore = index == MAX_IMAGES - 1 && list.size > MAX_IMAGES
            imageView.setOnClickListener {
                // The listener is read at tap time, so one set after setImages still applies.
                if (isMore) listener?.onMoreImagesClick() else listener?.onImageClick(photo)
            }
        }
        visibility = if (shown.isEmpty()) View.GONE else View.VISIBLE
    }

    private companion object {
        const val MAX_IMAGES = 4
    }
}
