/*
 * Item animator that always reuses the same view holder when an item changes, rather than
 * animating between two holders.
 */
package com.zomato.dining.diningOfferWall.view

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class OfferWallItemAnimator : DefaultItemAnimator() {

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
}
