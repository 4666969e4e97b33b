/*
 * Supplies the gallery's full-size pages: one item per URL, each inflated from pdp_image_layout
 * and loaded into its rounded image view when bound. It holds no selection state, so the fragment
 * decides which page is shown.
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

class PdpImageAdapter(private val imageUrls: List<String>): RecyclerView.Adapter<PdpImageAdapter.PdpImageViewHolder>() {
    override fun getItemCount(): Int {
        return imageUrls.size
    }

    override fun onBindViewHolder(holder: PdpImageViewHolder, position: Int) {
        holder.image.loadImage(ImageData(imageUrls[position]))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdpImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.pdp_image_layout, parent, false)
        return PdpImageViewHolder(view)
    }

    inner class PdpImageViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, so binding only swaps the image source.
         */
        val image: ZRoundedImageView = itemView.findViewById(R.id.image)
    }
}
