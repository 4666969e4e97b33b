package com.library.zomato.ordering.order.ordersummary.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.legacyViews.ZUKToggleButton
import com.zomato.ui.android.nitro.header.mvvm.viewholder.HeaderViewHolder

/**
 * The favorite row of the order summary: a header above the toggle that marks the order as a
 * favorite or removes it.
 */
class OrderFavoriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val headerView = HeaderViewHolder(itemView.findViewById(R.id.order_favorite_header))
    val favoriteButton: ZUKToggleButton = itemView.findViewById(R.id.toggle_button_favorite)
}
