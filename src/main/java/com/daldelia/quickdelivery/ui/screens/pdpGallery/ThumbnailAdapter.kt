/*
 * Builds the thumbnail strip from a URL list and gives the one at selectedPosition a green border,
 * greying the rest. Taps are passed on as adapter positions through the optional listener. The
 * adapter never changes selectedPosition itself, so the page-change callback must set it and
 * notify both the old and the new row.
 */
package com.daldelia.quickdelivery.ui.screens.pdpGallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.loadImage

class ThumbnailAdapter(private val items: List<String>) : RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder>() {

    interface OnThumbnailClickListener {
        fun onThumbnailClick(index: Int)
    }

    var listener: OnThumbnailClickListener? = null

    /**
     * -1 matches no row, so nothing is highlighted until a page is selected.
     */
    var selectedPosition = -1

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            // Reads the position at click time, not the bound one, so the index stays current if
            // rows move.
            listener?.onThumbnailClick(holder.adapterPosition)
        }
        holder.image.loadImage(ImageData(items[position]))

        if (selectedPosition == position)
            holder.image.setBackgroundResource(R.drawable.qd_rounded_green_border)
        else
            holder.image.setBackgroundResource(R.drawable.qd_rounded_grey_border)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.pdp_image_view_layout, parent, false)
        return ThumbnailViewHolder(view)
    }

    inner class ThumbnailViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val image: ZRoundedImageView = itemView.findViewById(R.id.bottom_image)
    }

}
