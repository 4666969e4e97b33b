/*
 * RecyclerView holder that caches an item's title, description and rounded background image views
 * at construction. Each lookup runs in the constructor, so the item layout must contain all three
 * ids.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class ResStatusDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: ZTextView = itemView.findViewById(R.id.title)
    val description: ZTextView = itemView.findViewById(com.application.zomato.R.id.description)
    val backgroundImage: ZRoundedImageView = itemView.findViewById(com.application.zomato.R.id.backgroundImage)
}
