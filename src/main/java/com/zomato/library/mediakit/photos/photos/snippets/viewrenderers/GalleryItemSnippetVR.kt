/*
 * Renders Photo items as GalleryItemViewHolder tiles inside a UniversalAdapter. createViewHolder
 * inflates the tile layout and gives every holder the same listener. bindView stores the photo on
 * the holder, loads its image, gives the dismiss icon a round black background and forwards taps
 * to the listener.
 */
package com.zomato.library.mediakit.photos.photos.snippets.viewrenderers

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.photos.photos.snippets.viewholders.GalleryItemViewHolder
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.zimageloader.ZImageLoader

class GalleryItemSnippetVR(
    val listener: GalleryItemViewHolder.GalleryItemListener? = null
) : ViewRenderer<Photo, GalleryItemViewHolder>(Photo::class.java) {

    override fun createViewHolder(parent: ViewGroup): GalleryItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gallery_item_select_layout, parent, false)
        return GalleryItemViewHolder(view, listener)
    }

    override fun bindView(item: Photo, holder: GalleryItemViewHolder?) {
        super.bindView(item, holder)

        holder?.run {
            photo = item
            imageView?.let { ZImageLoader.loadImageWithConfig(it, item.imageUri, null) }
            val colorResId = ResourceUtils.getColor(R.color.sushi_color_black)
            // The radius is half of the icon's current width; before the icon has been measured
            // its width is 0, which gives square corners.
            val drawable: GradientDrawable? =
                dismissIcon?.let { ViewUtils2.getRoundedDrawable(colorResId, it.width / 2f) }
            dismissIcon!!.background = drawable

            // Both handlers read the holder's photo and adapterPosition when tapped, so a recycled
            // or moved holder reports its current item and position.
            rootView.setOnClickListener {
                photo?.let { listener?.onPhotoClick(it, adapterPosition) }
            }
            dismissIcon?.setOnClickListener {
                photo?.let { listener?.onPhotoRemove(it, adapterPosition) }
            }
        }

    }


}
