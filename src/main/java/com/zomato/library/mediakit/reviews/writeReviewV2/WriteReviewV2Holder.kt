/*
 * ViewHolder for a delivery order row. It looks up the info title, title, subtitle and star rating
 * bar once at construction, and carries the click listener for DeliveryOrderItemRenderer to use.
 */
package com.zomato.library.mediakit.reviews.writeReviewV2

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.library.mediakit.reviews.api.model.DeliveryOrderItemData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar

class WriteReviewV2Holder(itemView: View, val listener: WriteReviewV2Listener?) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        const val VIEW_TYPE = 0
    }

    val infoTitleView = itemView.findViewById<ZTextView>(R.id.infoTitle)
    val titleView = itemView.findViewById<ZTextView>(R.id.title)
    val subtitleView = itemView.findViewById<ZTextView>(R.id.subtitle)
    val ratingBar = itemView.findViewById<ZStarRatingBar>(R.id.ratingBar)

    /**
     * Receives the DeliveryOrderItemData of the clicked row.
     */
    interface WriteReviewV2Listener {
        fun onDeliveryOrderClick(data: DeliveryOrderItemData)
    }
}
