/*
 * Holds the view references for one collapsible add-ons row in a RecyclerView and builds circular
 * image descriptors sized from the bound data's image config. The views are looked up once in
 * init. The `data` field is assigned from outside, and buildImageData reads it. The listener
 * interface declares the click and visibility callbacks that carry a row's position and data.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageFilter
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.lib.molecules.ZMultipleStackedImageView

class AddOnsCollapsibleViewHolder(itemView: View, val listener: AddOnsListener) : RecyclerView.ViewHolder(itemView) {

    val root: ConstraintLayout?
    var data: AddOnsCollapsibleData? = null
    val collapsibleButton: ZTextView?
    val stackedImages: ZMultipleStackedImageView?

    interface AddOnsListener {
        // Both callbacks pass the adapter position together with the row data; the visibility
        // callback also carries an optional menu group.
        fun onAddOnsCollapsibleClicked(pos:Int,data: AddOnsCollapsibleData)
        fun onAddOnsVisible(menuGroup: ZMenuGroup?,pos:Int,data: AddOnsCollapsibleData)
    }

    companion object {
        const val DEFAULT_COUNT = 0
    }

    /**
     * Width and height fall back to 30 when data, its imagesConfig or the field is null, so a
     * config with width 40 and no height gives 40 by 30. The URL gets those sizes after dpToPx,
     * while ImageData keeps the raw values. isGray adds a grayscale filter; otherwise there is no
     * filter.
     */
    fun buildImageData(imageURL: String?, isGray: Boolean): ImageData {
        val width = data?.imagesConfig?.width ?: 30
        val height = data?.imagesConfig?.height ?: 30
        return ImageData(
            // Request the image at the configured size in pixels
            url = ZUtil.getImageSizeAppendedURL(
                (data?.imagesConfig?.height ?: 30).dpToPx(),
                (data?.imagesConfig?.width ?: 30).dpToPx(),
                imageURL
            ),
            height = height,
            width = width,
            type = ImageType.CIRCLE,
            imageFilter = if(isGray) ImageFilter("grayscale",null) else null
        )
    }

    /**
     * If a view is missing, findViewById gives null; the as? cast makes collapsibleButton null
     * instead of throwing when the view is not a ZTextView.
     */
    init {
        root = itemView.findViewById(R.id.root)
        collapsibleButton = itemView.findViewById<View>(R.id.collapsibleButton) as? ZTextView
        stackedImages = itemView.findViewById(R.id.stacked_images)
    }

}
