/*
 * Holds one selected-photo tile in a horizontal picker row: a rounded image with a dismiss icon,
 * plus the Photo that the renderer stores in photo. Construction sizes the image as a square and
 * sets padding and a rounded white background once per holder, so binding only loads the image and
 * wires clicks. GalleryItemListener is how the tile reports a tap or a removal together with its
 * adapter position.
 */
package com.zomato.library.mediakit.photos.photos.snippets.viewholders

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView

class GalleryItemViewHolder(view: View, val listener: GalleryItemListener?) : RecyclerView.ViewHolder(view) {

    companion object {
        const val VIEW_TYPE = 0
    }

    val rootView: View = view
    var photo: Photo? = null
    val imageView: ZRoundedImageView? = view.findViewById(R.id.image_view)
    val dismissIcon: ZIconFontTextView? = view.findViewById(R.id.dismiss_icon)

    interface GalleryItemListener {

        fun onPhotoClick(photo: Photo, position: Int)
        fun onPhotoRemove(photo: Photo, position: Int)

    }

    init {
        // sidepadding goes on the left and right, bottomPadding only below; the top padding stays
        // 0.
        val sidepadding = ResourceUtils.getDimensionPixelOffset(R.dimen.grid_divider)
        val bottomPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)
        val tickBackIcon: ZCircularImageView? = view.findViewById(R.id.tick_back_icon)
        val photoContainer: FrameLayout? = view.findViewById(R.id.photo_container)

        // Square size so that the photos and the gaps between them fill the screen width
        val width =
            ViewUtils.getScreenWidth() - (3 * ResourceUtils.getDimension(R.dimen.sushi_spacing_base)) -
                    (WriteReviewFragment.photoGapCount * ResourceUtils.getDimension(R.dimen.nitro_padding_8))
        // Example: a 1080 px screen, base spacing 16 and padding 8 with a gap count of 3 gives
        // 1080 - 48 - 24 = 1008, and 1008 / 4 = 252 px per side; toInt drops any fraction.
        val size = (width / (WriteReviewFragment.photoGapCount + 1)).toInt()

        // The layout params are changed in place and requestLayout applies the square size; if the
        // layout has no image_view, nothing is resized.
        val params = imageView?.layoutParams
        params?.height = size
        params?.width = size

        imageView?.requestLayout()
        itemView.setPadding(sidepadding, 0, sidepadding, bottomPadding)


        // Fill and border are both white, drawn with the base corner radius and a half-dp border
        // width.
        photoContainer?.background = ViewUtils.getRoundedRectDrawable(
            ResourceUtils.getColor(R.color.sushi_white),
            ResourceUtils.getColor(R.color.sushi_white),
            ResourceUtils.getDimension(R.dimen.corner_radius_base),
            ResourceUtils.getDimension(R.dimen.half_dp).toInt()
        )
    }

}
